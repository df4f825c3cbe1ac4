package unnamed;

import wmt.common.framework.EventOID;

/**
    Defines the characteristics of a filter that can be applied
    to an Event. It determines whether an event id should be
    allowed to be processed for its listeners.

    */
public interface EventFilter extends Event, Identifiable, StateListener2{

        /**
         * Returns true if listeners should process the event with this id.
         */
        public boolean accepts( EventOID eventId );
}
