/*
 * Defines two fixed priority schemes, DiffServ with 64 entries and 802.1p with 8, each with a name
 * and a default Priority for every value. The constructor rejects a defaults array whose length
 * differs from the declared count.
 */
package unnamed;

/**
 * Priority schemes for DiffServ and 802-1.p.
 */
public class PriorityScheme
{
   private static final Priority GROUP_0 = Priority.LOW;
   private static final Priority GROUP_1 = Priority.MEDIUM_LOW;
   private static final Priority GROUP_2 = Priority.MEDIUM_HIGH;
   private static final Priority GROUP_3 = Priority.HIGH;

   /**
    * Sixteen rows of four values, so value v maps to group v / 16. For example, 46 lies in row 11
    * and gets GROUP_2, which is MEDIUM_HIGH; values 0 to 15 are LOW and 48 to 63 are HIGH.
    */
   private static final Priority[] DIFFSERV_DEFAULTS =
   {
      // 0
      GROUP_0, GROUP_0, GROUP_0, GROUP_0,

      // 1
      GROUP_0, GROUP_0, GROUP_0, GROUP_0,

      // 2
      GROUP_0, GROUP_0, GROUP_0, GROUP_0,

      // 3
      GROUP_0, GROUP_0, GROUP_0, GROUP_0,

      // 4
      GROUP_1, GROUP_1, GROUP_1, GROUP_1,

      // 5
      GROUP_1, GROUP_1, GROUP_1, GROUP_1,

      // 6
      GROUP_1, GROUP_1, GROUP_1, GROUP_1,

      // 7
      GROUP_1, GROUP_1, GROUP_1, GROUP_1,

      // 8
      GROUP_2, GROUP_2, GROUP_2, GROUP_2,

      // 9
      GROUP_2, GROUP_2, GROUP_2, GROUP_2,

      // 10
      GROUP_2, GROUP_2, GROUP_2, GROUP_2,

      // 11
      GROUP_2, GROUP_2, GROUP_2, GROUP_2,

      // 12
      GROUP_3, GROUP_3, GROUP_3, GROUP_3,

      // 13
      GROUP_3, GROUP_3, GROUP_3, GROUP_3,

      // 14
      GROUP_3, GROUP_3, GROUP_3, GROUP_3,

      // 15
      GROUP_3, GROUP_3, GROUP_3, GROUP_3
   };

   /**
    * Pairs of values share a group, so value v gets group v / 2: 5 is MEDIUM_HIGH and 7 is HIGH.
    */
   private static final Priority[] DOT1P_DEFAULTS =
   {
      GROUP_0, GROUP_0, GROUP_1, GROUP_1,
      GROUP_2, GROUP_2, GROUP_3, GROUP_3
   };

   /**
    * Declared after the default arrays because static fields initialize in textual order; declared
    * earlier, the constructor would get null and fail on defaults.length.
    */
   public static final PriorityScheme DIFFSERV =
      new PriorityScheme("DiffServ Priority", DIFFSERV_DEFAULTS, 64);

   public static final PriorityScheme DOT1P =
      new PriorityScheme("802.1p Priority", DOT1P_DEFAULTS, 8);

   private final String name;
   private final Priority[] defaults;
   private final int count;

   private PriorityScheme(String name, Priority[] defaults, int count)
   {
      if (defaults.length != count)
      {
         throw new IllegalArgumentException("Default Internal Priorities does not equal Number of Priorities!");
      }

      this.name = name;
      this.defaults = defaults;
      this.count = count;
   }

   /**
    * @return the name of this PriorityScheme
    */
   public final String getName()
   {
      return name;
   }

   /**
    * @return the default priorities for this PriorityScheme
    */
   public final Priority[] getDefaults()
   {
      // Returns the scheme's own array, not a copy, so writing into it changes the defaults for
      // every user.
      return defaults;
   }

   /**
    * @return the number of priorities in this PriorityScheme
    */
   public final int getCount()
   {
      return count;
   }
}
