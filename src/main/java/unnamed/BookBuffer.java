package unnamed;

/**
 * Holds whether the terminal's Ethernet runs in XP4 compatibility mode, with its reduced MTU
 * (engEclipseEthXp4Mode, 589). BookBufferHandler reads and writes it.
 */
public class BookBuffer extends BaseView {

    private boolean xp4Mode = false;

    public BookBuffer(String name, NamedSource context) {
        super(context);
    }

    public boolean isXp4Mode() {
        return xp4Mode;
    }

    /**
     * Only an actual change calls stopWithState, so setting the same value twice fires nothing.
     */
    public void setXp4Mode(boolean xp4Mode) {
        if (this.xp4Mode != xp4Mode) {
            this.xp4Mode = xp4Mode;
            stopWithState(true);
        }
    }
}
