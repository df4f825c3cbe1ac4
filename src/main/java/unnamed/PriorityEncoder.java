/*
 * Reads and writes a priority table packed into one integer protocol object, using the DOT1P
 * scheme. prepare adds a read request. When the result arrives, onPrepared sets the scheme on the
 * holder, unpacks the value two bits per entry, stores the priorities and then finishes. onSend
 * does the reverse, packing the holder's priority codes into a write request.
 */
package unnamed;

/**
 * A retrieve/store command that loads and saves priority values.
 */
public class PriorityEncoder extends AbstractTerminalCommand
{
  private PriorityHolder priorityHolder;
  private static final PriorityScheme priorityMode =
    PriorityScheme.DOT1P;

  public PriorityEncoder(String name, Context context, Binding binding,
    PriorityHolder priorityHolder)
  {
    super(name, context, binding);
    Preconditions.checkNotNull(priorityHolder);
    this.priorityHolder = priorityHolder;
  }

  public void prepare(Transaction cmd)
  {
    final IntegerObject object =
      new IntegerObject(getReadKey(), 434, 0);
    cmd.add(object);
  }

  public void onPrepared(Object[] eo)
  {
    IntegerObject object = (IntegerObject)eo[0];
    try
    {
      priorityHolder.setMode(priorityMode);
      Priority[] priorities =
        toPriorities(decodePacked(object.getValue()));
      priorityHolder.setPriorities(priorities);
    }
    catch (InvalidLevelException ignore)
    {

    }

    finish();
  }

  private Priority[] toPriorities(int[] values)
  {
    Priority[] priorities = new Priority[priorityMode.getCount()];
    assert values.length == priorityMode.getCount();
    for (int i = 0; i < priorityMode.getCount(); i++)
    {
      priorities[i] = Priority.fromValue(values[i]);
    }

    return priorities;
  }

  // Each priority takes two bits of the packed value.
  private int[] decodePacked(int packed)
  {
    int[] values = new int[priorityMode.getCount()];
    for (int i = 0; i < values.length; i++)
    {
      // Example with four entries: packed 228 (binary 11100100) yields 0, 1, 2, 3, reading from
      // the lowest bit pair upward.
      values[i] = (packed >> (i * 2)) & 0x03;
    }

    return values;
  }

  public void onSend(Transaction cmd)
  {
    final IntegerObject object =
      new IntegerObject(getWriteKey(), 434, 0);
    object
      .setValue(
        packInts(
          toInts(
            priorityHolder.getPriorities())));
    cmd.add(object);
  }

  private int[] toInts(Priority[] priorities)
  {
    int[] values = new int[priorityMode.getCount()];
    assert priorities.length == priorityMode.getCount();
    for (int i = 0; i < priorityMode.getCount(); i++)
    {
      values[i] = priorities[i].getCode();
    }

    return values;
  }

  private int packInts(int[] values)
  {
    assert values.length == priorityMode.getCount();
    int packed = 0;
    for (int i = 0; i < values.length; i++)
    {
      // Adds each code times 4 to the power i, which inverts decodePacked when every code fits in
      // two bits: codes 0, 1, 2, 3 give 0+4+32+192 = 228.
      packed = (int)(packed + values[i] * Math.pow(4, i));
    }

    return packed;
  }
}
