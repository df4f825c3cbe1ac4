/*
 * Links two named endpoints, each with a port, and looks their poles up in the network by name and
 * connector type on each call instead of holding them. Side-based queries take one pole and return
 * that side's or the other side's pole or port, and throw when the pole is on neither side.
 * Usability joins capability support with an operational check of pole enablement and port
 * connection; for the same-owner type, support compares the poles' owners. Equality covers name,
 * endpoint names, ports, type and enabled flag, and ordering uses the from pole's description,
 * then the from port.
 */
package unnamed;

import java.math.BigDecimal;

public final class Circuit implements Cloneable, Comparable {
   private String name;
   private ConnectorType type;
   private boolean enabled;
   private int fromPort;
   private String fromName;
   private int toPort;
   private String toName;
   /**
    * Stored as the negation of the constructor's bidirectional flag; clone negates it back, so the
    * copy keeps the same direction.
    */
   private final boolean unidirectional;
   private final Network network;
   private final CircuitStatus status;

   /**
    * Type and both endpoint names must be non-null. Name, network and status are not checked, but
    * equals reads name and the pole getters read network, so those calls need them set.
    */
   public Circuit(String name, boolean bidirectional, ConnectorType type, boolean enabled, String fromName, int fromPort, String toName, int toPort, Network network, CircuitStatus status) {
      Preconditions.checkNotNull(type, fromName, toName);
      this.name = name;
      this.unidirectional = !bidirectional;
      this.type = type;
      this.enabled = enabled;
      this.fromPort = fromPort;
      this.toPort = toPort;
      this.fromName = fromName;
      this.toName = toName;
      this.status = status;
      this.network = network;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public ConnectorType getType() {
      return this.type;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public int getFromPort() {
      return this.fromPort;
   }

   public void setFromPort(int fromPort) {
      this.fromPort = fromPort;
   }

   /**
    * Looked up again on each call, so after renameEndpoint this returns the pole under the new
    * name; the result may be null, which hasFromPole tests.
    */
   public Pole getFromPole() {
      return this.network.findPole(this.fromName, this.getType());
   }

   public String getFromName() {
      return this.fromName;
   }

   public int getToPort() {
      return this.toPort;
   }

   public void setToPort(int toPort) {
      this.toPort = toPort;
   }

   public Pole getToPole() {
      return this.network.findPole(this.toName, this.getType());
   }

   public String getToName() {
      return this.toName;
   }

   /**
    * Fixed at 32 for every circuit, whatever its type or poles.
    */
   public int getCapacity() {
      return 32;
   }

   /**
    * Direction, status and network are not compared, so two circuits that differ only there are
    * equal.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof Circuit)) {
         return false;
      } else {
         Circuit other = (Circuit)o;
         if(this.enabled != other.enabled) {
            return false;
         } else if(this.fromPort != other.fromPort) {
            return false;
         } else if(this.toPort != other.toPort) {
            return false;
         } else if(!this.name.equals(other.name)) {
            return false;
         } else if(!this.fromName.equals(other.fromName)) {
            return false;
         } else if(!this.toName.equals(other.toName)) {
            return false;
         } else {
            return this.type.equals(other.type);
         }
      }
   }

   /**
    * Passes !unidirectional to recover the bidirectional flag the constructor expects; the copy
    * refers to the same network and status objects.
    */
   public Object clone() {
      return new Circuit(this.name, !this.unidirectional, this.type, this.enabled, this.fromName, this.fromPort, this.toName, this.toPort, this.network, this.status);
   }

   public String toString() {
      return super.toString() + " [" + this.name + " from " + this.fromName + ":" + this.fromPort + " to " + this.toName + ":" + this.toPort + "]";
   }

   public Pole getPole(Pole pole) {
      return this.poleOn(pole, false);
   }

   public Pole getOppositePole(Pole pole) {
      return this.poleOn(pole, true);
   }

   public int getPort(Pole pole) {
      return this.portOn(pole, false);
   }

   public int getOppositePort(Pole pole) {
      return this.portOn(pole, true);
   }

   public void setPort(Pole pole, int port) {
      this.setPortOn(pole, false, port);
   }

   /**
    * Both poles must resolve in the network, since each one's rate is read directly; for example,
    * rates 1.5 and 2.25 give 3.75.
    */
   public BigDecimal getTotalRate() {
      return this.getFromPole().getRate().add(this.getToPole().getRate());
   }

   /**
    * A null capability or a missing pole gives false. For SAME_OWNER the capability is ignored and
    * only the identity of the two owners counts; for any other type both poles must accept it.
    */
   public boolean supports(Capability capability) {
      if(capability == null) {
         return false;
      } else if(this.hasFromPole() && this.hasToPole()) {
         if(this.type == ConnectorType.SAME_OWNER) {
            return this.getFromPole().getOwner() == this.getToPole().getOwner();
         } else {
            return this.getFromPole().accept(capability) && this.getToPole().accept(capability);
         }
      } else {
         return false;
      }
   }

   public boolean isUnidirectional() {
      return this.unidirectional;
   }

   /**
    * True only for a bidirectional circuit whose status is not LOCKED.
    */
   public boolean isBidirectionalValid() {
      return !this.unidirectional && this.status != CircuitStatus.LOCKED;
   }

   /**
    * Lenient mode accepts, on each side, either an enabled pole or a connected port; strict mode
    * needs both ports connected. For example, an enabled from pole with an unconnected port passes
    * lenient but fails strict.
    */
   public boolean isOperational(boolean lenient) {
      if(lenient) {
         boolean fromOk = this.fromReady() || this.fromAvailable();
         boolean toOk = this.toReady() || this.toAvailable();
         return fromOk && toOk;
      } else {
         return this.fromAvailable() && this.toAvailable();
      }
   }

   public boolean isUsable(boolean lenient, Capability capability) {
      // SAME_OWNER circuits pass the first test even when the owners differ, so for them only the
      // operational check decides.
      return (this.supports(capability) || this.getType().equals(ConnectorType.SAME_OWNER)) && this.isOperational(lenient);
   }

   private boolean fromReady() {
      return this.hasFromPole() && this.getFromPole().isEnabled();
   }

   private boolean toReady() {
      return this.hasToPole() && this.getToPole().isEnabled();
   }

   private boolean fromAvailable() {
      return this.hasFromPole() && this.getFromPole().isConnected(this.getFromPort());
   }

   private boolean toAvailable() {
      return this.hasToPole() && this.getToPole().isConnected(this.getToPort());
   }

   private boolean hasFromPole() {
      return this.getFromPole() != null;
   }

   private boolean hasToPole() {
      return this.getToPole() != null;
   }

   /**
    * A non-circuit argument gives -1. Both circuits need a from pole, because descriptions are
    * compared first; equal descriptions fall back to the from port, so port 3 sorts before port 7.
    */
   public int compareTo(Object o) {
      if(!(o instanceof Circuit)) {
         return -1;
      } else {
         Circuit other = (Circuit)o;
         int result = this.getFromPole().getDescription().compareTo(other.getFromPole().getDescription());
         if(result != 0) {
            return result;
         } else if(this.getFromPort() < other.getFromPort()) {
            return -1;
         } else {
            return this.getFromPort() > other.getFromPort()?1:0;
         }
      }
   }

   /**
    * Guards every side-based query: a pole on neither end raises IllegalArgumentException before
    * matchesSide reaches its assertion.
    */
   private void checkPole(Pole pole) {
      if(!this.connectsTo(pole)) {
         throw new IllegalArgumentException(pole + " is not in this connection");
      }
   }

   /**
    * True for the from pole and inverted when opposite is set. If both ends resolve to the same
    * pole, the plain query picks the from side and the opposite query picks the to side.
    */
   private boolean matchesSide(Pole pole, boolean opposite) {
      assert pole.equals(this.getFromPole()) || pole.equals(this.getToPole()) : "Invalid pole " + pole + "!";

      boolean matches = pole.equals(this.getFromPole());
      if(opposite) {
         matches = !matches;
      }

      return matches;
   }

   private Pole poleOn(Pole pole, boolean opposite) {
      this.checkPole(pole);
      return this.matchesSide(pole, opposite)?this.getFromPole():this.getToPole();
   }

   private int portOn(Pole pole, boolean opposite) {
      this.checkPole(pole);
      return this.matchesSide(pole, opposite)?this.getFromPort():this.getToPort();
   }

   /**
    * setPort passes opposite as false, so it writes the port on the given pole's own side.
    */
   private void setPortOn(Pole pole, boolean opposite, int port) {
      this.checkPole(pole);
      if(this.matchesSide(pole, opposite)) {
         this.setFromPort(port);
      } else {
         this.setToPort(port);
      }

   }

   /**
    * Both ends are checked, so if both carry oldName both are renamed; returns whether either
    * changed, and ports stay as they were.
    */
   public boolean renameEndpoint(String oldName, String newName) {
      Preconditions.checkNotNull(oldName, newName);
      boolean renamed = false;
      if(oldName.equals(this.fromName)) {
         this.fromName = newName;
         renamed = true;
      }

      if(oldName.equals(this.toName)) {
         this.toName = newName;
         renamed = true;
      }

      return renamed;
   }

   /**
    * A side whose pole does not resolve is skipped instead of failing.
    */
   public boolean connectsTo(Pole pole) {
      return this.hasFromPole() && this.getFromPole().equals(pole) || this.hasToPole() && this.getToPole().equals(pole);
   }

   private CircuitStatus getStatus() {
      return this.status;
   }

   /**
    * Valid means neither AUTOMATIC nor LOCKED, while isBidirectionalValid tests only for LOCKED.
    */
   public boolean isStatusValid() {
      return this.getStatus() != CircuitStatus.AUTOMATIC && this.getStatus() != CircuitStatus.LOCKED;
   }
}
