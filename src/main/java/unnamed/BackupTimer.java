package unnamed;

/**
 * The daily history bins of a radio: a BucketMonitor over the day objects, each bucket spanning
 * 24 hours from its start. The row objects stand in the same places as the 15-minute ones: start
 * 204, available seconds 212, unavailable seconds 213, errored blocks 205, ES 206, SES 208, BBE
 * 210, invalid 214, frame loss seconds 246, RSL min/max/mean 242/241/240, BBER 211 and BER
 * min/max/mean 245/244/243. The last change index is 178.
 */
public class BackupTimer extends BucketMonitor {

   public BackupTimer(Context context, Binding binding, NamedSource source) {
      super(context, binding, source,
            new int[] {204, 212, 213, 205, 206, 208, 210, 214, 246, 242, 241, 240, 211, 245, 244, 243},
            178, 24 * 60);
   }
}
