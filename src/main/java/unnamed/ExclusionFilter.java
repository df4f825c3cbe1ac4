package unnamed;

public class ExclusionFilter extends FilterBase {
	private final ResultProvider filter;

	public ExclusionFilter(String tag, ResultProvider filter) {
		super(tag);
		
		this.filter = filter;
	}
	
	public boolean isExcluded(EventEntry event) {
		// Excludes events whose range the provider accepts (the history reset hides them).
		return filter.accepts(event.getRange());
	}
}
