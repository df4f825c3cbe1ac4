package unnamed;

/**
 * A contact information exchange object. Information about this instance is
 * retrieved using the various accessor methods. The setter methods are used to
 * populate instances with data. Each of the attributes accessors and mutators
 * of this interface corresponds to a similar pair of methods for one of the
 * line descriptions. If a description is present, the methods for retrieving or
 * setting its related data may be invoked.
 */
public class ContactInfo extends BaseView implements TributaryPortConfig, Describable
{
   /**
    * Every description starts null, so hasDescription is false for all five lines, and
    * getDescription, getLabel and setNote throw until setDescription fills a line. Line numbers
    * must be 0 to 4.
    */
   private String contact = "0900 555-0100", siteGrid = "95 LAT 20 LONGD", descriptions[] = { null, null, null, null, null }, noteTexts[] = { "Note 1", "Note 2", "Note 3", "Note 4", "Note 5" };
   private boolean descriptionEditable = false;

   public ContactInfo(String sourceName, NamedSource source)
   {
      super(source);
   }

   /**
    * Returns this instance's contact information as a
    * {@link java.lang.String String}. The contact information is restricted to
    * a maximum of 64 characters in length.
    * 
    * @return this instance's contact information.
    */

   public String getName()
   {
      return contact;
   }

   /**
    * Sets the contact information value for this instance.
    * 
    * @param contactInfo
    *           the value for this messages contact information.
    * @throws InvalidNameException
    *            if specified contactInfo has length greater than max.
    */
   public void setContact(String contactInfo)
   {
      // A 65-character value is rejected and the old contact stays. A null value throws
      // NullPointerException from length().
      if(contactInfo.length() > 64)
      {
         throw new InvalidNameException();
      }

      contact = contactInfo;
      // Logging and stopWithState run only after the check passes, so a rejected value leaves the
      // state untouched.
      onLog("contact = " + contact);
      stopWithState(true);
   }

   /**
    * Returns the maximum length for the contact information.
    */
   public int getIndex()
   {
      // The same 64 used by setContact; the two must change together.
      return 64;
   }

   /**
    * Returns this instance's site grid as a {@link java.lang.String String}.
    * An example grid is "95 LAT 20 LONGD". The site grid address is restricted
    * to a maximum of 40 characters in length.
    * 
    * @return this instance's site grid coordinate.
    * @see #setSiteGrid(java.lang.String)
    */

   public String getSiteGrid()
   {
      return siteGrid;
   }

   /**
    * Sets the site grid coordinate value.
    * 
    * @param siteGrid
    *           the value for this messages site grid.
    * @throws InvalidNameException
    *            if specified siteGrid address has length greater than max.
    * @see #getSiteGrid()
    */
   public void setSiteGrid(String siteGrid)
   {
      // The same limit that getSize reports.
      if(siteGrid.length() > 40)
      {
         throw new InvalidNameException();
      }

      this.siteGrid = siteGrid;
      onLog("site grid = " + this.siteGrid);
      stopWithState(true);
   }

   /**
    * Returns the maximum length for the site grid address.
    */
   public int getSize()
   {
      return 40;
   }

   public boolean hasDescription(int lineNumber)
   {
      return descriptions[lineNumber] != null;
   }

   public String getDescription(int lineNumber)
   {
      if(!hasDescription(lineNumber))
         throw new IllegalStateException();
      return descriptions[lineNumber];
   }

   public String getLabel(int lineNumber)
   {
      if(!hasDescription(lineNumber))
         throw new IllegalStateException();
      // The label is kept in noteTexts, but it can be read only for a line that has a description.
      return noteTexts[lineNumber];
   }

   public void setNote(int lineNumber, String note)
   {
      if(!hasDescription(lineNumber))
         throw new IllegalStateException();
      // The same 64 that getSpeed reports.
      if(note.length() > 64)
         throw new InvalidNameException();

      noteTexts[lineNumber] = note;
      onLog("note #" + lineNumber + " = " + noteTexts[lineNumber]);
      stopWithState(true);
   }

   public int getNoteCount()
   {
      // Always 5, whether or not a line has a description.
      return noteTexts.length;
   }

   /**
    * Returns the length of note fields for this interface.
    */
   public int getSpeed()
   {
      return 64;
   }

   public void setDescriptionEditable(boolean readOnlySetting)
   {
      // Passing true allows setDescription; false makes it throw.
      descriptionEditable = readOnlySetting;
   }

   public void setDescription(int lineNumber, String description)
   {
      if(!descriptionEditable)
         throw new IllegalStateException("Note description is not editable.");

      // Null is accepted and removes the line's description, which makes that line's note
      // unreadable again. The limit is 32 characters.
      if(description != null && description.length() > 32)
         throw new InvalidNameException();

      descriptions[lineNumber] = description;
      stopWithState(true);
   }
}
