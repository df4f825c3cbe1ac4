/*
 * Keeps one CacheEntry per host address, loading missing entries through the Loader either for the
 * caller or for a new background thread. A loaded entry is kept only if AddressRegistry allows its
 * host and the entry reports ready; otherwise it is released. The cache listens to each entry it
 * loads, and a DOWN, COMM_FAILED or DISRUPTED status removes and releases that entry. The cache
 * and pending maps are guarded by this object's lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public class LoadingCache implements FrameListener {
	private HashMap cache = new HashMap();
	private HashMap pending = new HashMap();
	private final Loader loader;
	/**
	 * Passed unchanged as the timeout of every loader.load call.
	 */
	private int timeout = 26003;
	
	public LoadingCache( Loader loader ) {
		if ( loader == null )
			throw new NullPointerException();
		
		this.loader = loader;
	}
	
	private CacheEntry fetch( IpAddress host, boolean synchronous ) {
		CacheEntry entry = null;
		
		if ( synchronous )
			entry = loadNew( host );
		else
			startLoad( host );
		
		return entry;
	}

	public CacheEntry get( IpAddress host ) {
		// A miss starts a background load and returns null, so the caller gets the entry only on a
		// later call.
		return resolve( host, false );
	}
	
	public CacheEntry getAndBind( IpAddress host, FrameListener binder ) {
		// A miss loads the entry at once. The binder is attached only to a non-null result.
		CacheEntry result = resolve( host, true );
		bind( binder, result );
		return result;
	}

	public boolean contains( IpAddress host ) {
		if ( host != null ) {
			synchronized ( this ) {
				return this.cache.containsKey( host );
			}
		}
		else
			return false;
	}
	
	public void clear() {
		synchronized ( this ) {
			// Releases every cached entry and then empties the map. Entries that are still pending
			// are not touched.
			for ( Iterator it = cache.values().iterator(); it.hasNext(); )
				dispose( (CacheEntry)it.next() );
		}
		
		synchronized ( this ) {
			this.cache.clear();
		}
	}
	
	private void dispose( CacheEntry reference ) {
		reference.detach( this );
		reference.release();
	}
	
	private void bind( FrameListener binder, CacheEntry reference ) {
		if ( binder != null && reference != null )
			reference.attach( binder );
	}
	
	private void store( CacheEntry reference, IpAddress host ) {
		if ( reference != null ) {
			synchronized ( this ) {
				this.cache.put( host, reference );
			}
		}
	}
	
	private boolean isValid( IpAddress host, CacheEntry reference ) {
		if ( !AddressRegistry.getInstance().isAllowed( host )  )
			return false;
		else
			return reference.isReady();
	}

	private CacheEntry loadNew( IpAddress host ) {
		CacheEntry loaded = loader.load( host.getText(), this.timeout );
		// Attached before the check. A rejected entry is detached and released by dispose, and
		// null is returned.
		loaded.attach( this );
		if ( isValid( host, loaded ) ) {
			store( loaded, host );
			return loaded;
		}
		else {
			dispose( loaded );
			return null;
		}
	}
	
	private void startLoad( final IpAddress host )  {
		Preconditions.check( host );
		
		// At most one background load runs per host. The pending mark is set before the load's
		// thread starts and cleared by completeLoad or failLoad.
		if ( reservePending( host ) ) {
			// The load itself runs on the caller's thread; only the validation and the storing
			// move to the new thread.
			final CacheEntry loaded = loader.load( host.getText(), this.timeout );
			loaded.attach( this );
			markPending( host, loaded );
			(new Thread() {
				public void run() {
					if ( validate( LoadingCache.this, host, loaded ) )
						complete( LoadingCache.this, loaded, host );
					else
						fail( LoadingCache.this, loaded, host );
				}
			}).start();
		}
	}
	
	private boolean isPending( IpAddress host ) {
		synchronized ( this ) {
			return this.pending.containsKey( host );
		}
	}
	
	private boolean reservePending( IpAddress host ) {
		synchronized ( this ) {
			if ( this.pending.containsKey( host ) )
				return false;
			// A null placeholder reserves the host until markPending stores the entry being
			// checked.
			this.pending.put( host, null );
			return true;
		}
	}
	
	private void markPending( IpAddress host, CacheEntry loaded ) {
		synchronized ( this ) {
			this.pending.put( host, loaded );
		}
	}
	
	private void clearPending( IpAddress host ) {
		synchronized ( this ) {
			this.pending.remove( host );
		}
	}

	private void completeLoad( CacheEntry loaded, IpAddress host ) {
		clearPending( host );
		store( loaded, host );
	}
	
	private void failLoad( CacheEntry loaded, IpAddress host ) {
		clearPending( host );
		dispose( loaded );
	}
	
	private CacheEntry resolve( IpAddress host, boolean synchronous ) {
		CacheEntry result;
		if ( contains( host ) ) {
			synchronized ( this ) {
				result = (CacheEntry)this.cache.get( host );
			}
		}
		else {
			result = fetch( host, synchronous );
		}
		return result;
	}
	
	private void evict( CacheEntry entry ) {
		synchronized ( this ) {
			for ( Iterator it = this.cache.keySet().iterator(); it.hasNext(); ) {
				Object host = it.next();
				// Matches by identity and removes the first key mapped to the entry. The entry is
				// disposed even when no key holds it, such as one that is still pending.
				if ( entry == this.cache.get( host ) ) {
					this.cache.remove( host );
					break;
				}
			}
		}
		dispose( entry );
	}
	
	public void onStatusChanged( StatusEvent evt ) {
		CacheEntry rawEntry = (CacheEntry)evt.getSource();
		// Every status event marks its entry done, whatever the status.
		rawEntry.markDone();
		ConnectionState status = evt.getStatus();
		
		// These three statuses drop the entry, so the next lookup for its host loads it anew.
		if ( status == ConnectionState.DOWN ||
			 status == ConnectionState.COMM_FAILED ||
			 status == ConnectionState.DISRUPTED
		 ) {
			evict( rawEntry );
		}
		else if ( status == ConnectionState.UP ) {
			// no action while the connection is up
		}
	}
	
	/**
	 * Static forwarders used by the background thread in startLoad.
	 */
	public static boolean validate( LoadingCache cache, IpAddress host, CacheEntry reference ) {
		return cache.isValid( host, reference );
	}
	
	public static void complete( LoadingCache cache, CacheEntry loaded, IpAddress host ) {
		cache.completeLoad( loaded, host );
	}
	
	public static void fail( LoadingCache cache, CacheEntry loaded, IpAddress host ) {
		cache.failLoad( loaded, host );
	}
}
