package unnamed;

/**
 Port status that reports the endpoint and connection state of the owning table.
 */
public class EndpointTableStatus implements PortStatus{

        private final EndpointTable table;


        public EndpointTableStatus( EndpointTable table ) {
            this.table = table;
        }


        /**
         * Both values are read from the table on each call through static EndpointTable accessors
         * and are never cached.
         */
        public ChannelConfig getEndpoint() {
            return EndpointTable.getEndpoint( table );
        }


        public boolean isConnected() {
            return EndpointTable.isConnected( table );
        }

    }
