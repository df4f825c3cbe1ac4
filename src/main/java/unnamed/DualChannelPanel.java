package unnamed;

/**
 * Combines a required left source and an optional right source. Any event re-evaluates its
 * conditions.
 */
public class DualChannelPanel extends IndicatorSetContainer implements ValueSource {
   private final ValueSource leftSource;
   private final ValueSource rightSource;

   public DualChannelPanel(String name, ValueSource leftSource, ValueSource rightSource, NamedSource namedSource) {
      super(name, namedSource);
      Preconditions.checkNotNull(leftSource);
      this.leftSource = leftSource;
      this.rightSource = rightSource;
      this.addDependent((StateListener2)this.leftSource, true);
      this.addChangeSource(this.leftSource);
      if (rightSource != null) {
         this.addDependent((StateListener2)this.rightSource, true);
         this.addChangeSource(this.rightSource);
      }

   }

   private boolean isLeftActive() {
      return false;
   }

   private boolean isRightActive() {
      return false;
   }

   /**
    * Ready once its indicators are set up (on its first refresh, when it starts), as its users read
    * them from then on.
    */
   public boolean isReady() {
      return this.hasData() && super.isReady();
   }

   public void handleEvent(NamedValueEvent event) {
      // Conditions are re-evaluated before listeners are told of the change.
      this.evaluateAll();
      this.fireChanged();
   }

   public void initialize() {
      this.addCondition(0, ProblemType.TRAFFIC_AFFECTED, new Condition() {
         public boolean evaluate() {
            return DualChannelPanel.this.isLeftActive();
         }
      });
      // Requires the left side to be inactive, so this condition and the one above never hold at
      // the same time.
      this.addCondition(0, ProblemType.PROTECTION_DEGRADED, new Condition() {
         public boolean evaluate() {
            return DualChannelPanel.this.isRightActive() && !DualChannelPanel.this.isLeftActive();
         }
      });
   }

   public void accept(Visitor visitor) {
      // The visitor must be a StatusListener, or the cast throws. Attributes are passed only while
      // this panel is active and ready.
      StatusListener statusListener = (StatusListener)visitor;
      if (this.isActive() && this.isReady()) {
         statusListener.setAttributes(this.getItems(0));
      }

   }
}
