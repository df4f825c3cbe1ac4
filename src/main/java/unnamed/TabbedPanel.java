/*
 * A JPanel holding one scrolling JTabbedPane that fills it. addTab puts a component on a new tab
 * and records a Message beside it in a separate list. Each Message method is then passed to every
 * recorded child in the order they were added. The tab component itself receives none of these
 * calls; only the Message given with it does.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TabbedPanel extends JPanel implements Message
{
    private JTabbedPane tabs = new JTabbedPane();
    /**
     * Kept in step with the tabs only by addTab, and nothing here removes entries.
     */
    private List children = new ArrayList();


    public TabbedPanel()
    {
        initLayout();
    }


    private void initLayout()
    {
        // Scroll layout keeps all tabs on one row with scroll arrows instead of wrapping them into
        // several rows.
        tabs.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        tabs.setBorder(BorderFactory.createEmptyBorder());
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
    }
    
    /**
     * Adds to us a new tab called title
     * @param title
     * @param cmp
     * @param msg
     */
    public void addTab(String title,  Component cmp, Message msg)
    {
        tabs.add(title, cmp);
        // msg is stored as given, so a null one makes every later fan-out throw
        // NullPointerException.
        children.add(msg);
    }
    
    
    /********************************************************
     * Message Methods
     ********************************************************/
    
    /**
     * Applies cc to all children
     * @param cc the callback
     */
    public void setRenderer(ChannelCallback cc)
    {
        // With no children the loop does nothing; the other methods below follow the same pattern.
        int numChildren = getChildCount();
        
        for(int i = 0; i < numChildren; i++)
        {
            getChild(i).setRenderer(cc);
        }
    }
    
    
    public void addBindings(BindingMap context)
    {
        int numChildren = getChildCount();
        
        for(int i = 0; i < numChildren; i++)
        {
            getChild(i).addBindings(context);
        }
    }
    
    
    public void refresh()
    {
        int numChildren = getChildCount();
        
        for(int i = 0; i < numChildren; i++)
        {
            getChild(i).refresh();
        }
    }

    
    public void onShow()
    {
        int numChildren = getChildCount();
        
        for(int i = 0; i < numChildren; i++)
        {
            getChild(i).onShow();
        }
    }
    
    
    public void update()
    {
        int numChildren = getChildCount();
        
        for(int i = 0; i < numChildren; i++)
        {
            getChild(i).update();
        }
    }
  
    
    //Children info
    private int getChildCount() {
        return children.size();
    }
    
    private Message getChild(int i) {
        return (Message)children.get(i);
    }
    
}
