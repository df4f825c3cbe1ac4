/*
 * Tracks the access level and a condition flag of a ModelView for a ProtectionView and reports
 * changes to it as event codes. bind registers a handler for execution events. openLogin builds a
 * login panel whose callbacks either send codes to the view or show the panel in a dialog.
 */
package unnamed;

public class ModelBinding {
   private final ModelView registry;
   private final BindingMap request;
   private final LoginSession status;
   private final FlagSetting tracker;
   private LoginPanel session;
   private final ProtectionView outer;

   public ModelBinding(ProtectionView outer, ModelView registry) {
      this.outer = outer;
      Preconditions.checkNotNull(registry);
      this.registry = registry;
      this.request = this.registry.createEditor(new PropertyKey[]{ProtectionView.getAccessKey(), ProtectionView.getConditionKey()}, null);
      this.status = (LoginSession)this.request.get(ProtectionView.getAccessKey());
      this.tracker = (FlagSetting)this.request.get(ProtectionView.getConditionKey());
   }

   public void bind() {
      this.registry.bindData(this, this.request, new EventHandler[]{new EventHandler() {
         @Override
         public void handleEvent(ExecutionEvent event) {
            // Only event types 2 to 5 matter; the code sent tells the view whether every requested
            // value is ready.
            if (event.getType() == 2 || event.getType() == 3 || event.getType() == 4 || event.getType() == 5) {
               if (ModelBinding.this.request.allReady()) {
                  ProtectionView.sendEvent(ModelBinding.this.outer, 120);
               } else {
                  ProtectionView.sendEvent(ModelBinding.this.outer, 121);
               }
            }
         }
      }});
   }

   public boolean isConditionActive() {
      // Callers must check readiness first; with assertions off, a flag that is not ready reads as
      // inactive.
      if (!this.tracker.isReady()) {
         assert false;

         return false;
      } else {
         return this.tracker.isActive();
      }
   }

   public boolean hasFullAccess() {
      return this.status.getAccess() == Access.ADMIN;
   }

   public boolean hasLimitedAccess() {
      // Any level other than NONE and ADMIN counts as limited.
      return this.status.getAccess() != Access.NONE && this.status.getAccess() != Access.ADMIN;
   }

   public void openLogin(DialogContent content) {
      this.session = new LoginPanel(ProtectionView.getOwner(this.outer), this.status, this.tracker, new LoginListener() {
         @Override
         public void onAccess(Access access) {
            ProtectionView.sendEvent(ModelBinding.this.outer, 131);
         }

         @Override
         public void onCancelled() {
            ProtectionView.sendEvent(ModelBinding.this.outer, 132);
         }

         @Override
         public void onReset() {
            ModelBinding.this.attachSession(content);
         }
      }, this.outer.loginContext, this.outer.loginOptions);
      // session does not refer to the new panel until its constructor returns, so a reset reported
      // earlier cannot show it; this check shows the panel if it is already reset.
      if (this.session.isReset()) {
         this.attachSession(content);
      }
   }

   private void attachSession(DialogContent content) {
      if (this.session != null) {
         content.showContent(this.session, this.session);
      }
   }
}
