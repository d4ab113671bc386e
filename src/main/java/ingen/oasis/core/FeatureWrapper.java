/*
 * Serves as a base that is both a feature and its own implementation, so one object supplies key,
 * title and version and also builds the UI for them. Text is the feature name for every parameter
 * string, and tooltip and icon come from the stored fields. Components built by getComponent pass
 * each click to this object's action method as a new FeatureAction, and updateComponent reapplies
 * text, tooltip and icon when context-sensitive buttons and menu items refresh.
 */
package ingen.oasis.core;

import ingen.oasis.core.taskbar.Link;
import ingen.oasis.core.taskbar.SmallButton;
import ingen.oasis.images.Icon;

import ixraren.chs.specialization.WasSelected;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;

import norian.util.Debug;

public abstract class FeatureWrapper
    implements IFeature, IFeatureImplementation
{
    String strKey;
    /**
     * strImage names an icon resource; null means the feature has no image.
     */
    String strName, strVersion, strTip, strImage;

    public FeatureWrapper(String strKey,
                          String strName,
                          String strVersion,
                          String strTip,
                          String strImage)
    {
        this.strKey = strKey;
        this.strName = strName;
        this.strVersion = strVersion;
        this.strVersion = strVersion;
        this.strTip = strTip;
        this.strImage = strImage;
    }

    public String getKey()
    {
        return strKey;
    }

    public String getTitle()
    {
        return strName;
    }

    public String getVersion()
    {
        return strVersion;
    }

    /**
     * Returns this object whatever the parameter, so every parameter string shares one
     * implementation.
     */
    public IFeatureImplementation getImplementation(String strParameter)
    {
        return this;
    }

    // IFeatureImplementation

    public String getText(String strParameters)
    {
        return strName;
    }

    public String getToolTip(String strParameters)
    {
        return strTip;
    }

    /**
     * Looks the name up at size 32 plus the main font adjustment, for example 36 when the
     * adjustment is 4, first in the application icon set and then in the norian one. Any exception
     * is logged with the image name and gives null, as does a null strImage.
     */
    public ImageIcon getImage(String strParameters)
    {
        if (strImage != null)
        {
            try
            {
            ImageIcon i = Icon.getIcon(32 + MainFontAdjust.getMainFontAdjust(), strImage);
                if (i == null)
                {
                    i = norian.swing.images.Icon.getIcon (
                        32 + MainFontAdjust.getMainFontAdjust(),
                        strImage);
                }
                return i;
            }
            catch(Exception ex)
            {
                Debug.getInstance().log("Unable to load image: " + strImage);
                return null;
            }
        }
        return null;
    }

    public PanelListing getPanelListing(Component cmp)
    {
        if (cmp instanceof PanelListing)
        {
            return (PanelListing) cmp;
        }
        return null;
    }

    /**
     * nIndent of -1 selects a SmallButton whose actions carry no WasSelected; any other value
     * gives a Link captioned with nIndent, whose actions pass the panel as WasSelected when it
     * implements that interface. In both cases the parameter string is fixed when the component is
     * built, not read at click time.
     */
    public Component getComponent(Component cmpPanel, String strParameter,
                                  int nIndent)
    {
        // Final copies let the anonymous listeners capture the panel and the parameter.
        final Component cmpP = cmpPanel;
        if (nIndent == -1)
        {
            SmallButton link = new SmallButton();
            link.setCaption(getTitle(), nIndent);
            final String strParametersP = strParameter;
            link.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent
                                            actionEvent)
                {
                    FeatureAction fa = new FeatureAction(actionEvent, cmpP, null,
                                                         strParametersP);
                    action(fa);
                }
            });
            return link;
        }
        else
        {

            Link link = new Link();
            link.setCaption(getTitle(), nIndent);
            final String strParametersP = strParameter;
            link.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent
                                            actionEvent)
                {

                    WasSelected ws = null;
                    if (cmpP instanceof WasSelected)
                    {
                        ws = (WasSelected)cmpP;
                    }
                    FeatureAction fa = new FeatureAction(actionEvent, cmpP, ws,
                                                         strParametersP);
                    action(fa);
                }
            });
            return link;
        }

    }

    /*
        needed when context-sensitive items like buttons and menu items are
        refreshed
     */
    public void updateComponent(Component cmp, String strParameter)
    {

        // Buttons get only icon and tooltip and keep their text; menu items also get their text,
        // so a menu item's label follows getText.
        if (cmp instanceof JButton)
        {
            JButton button = (JButton)cmp;
            button.setIcon(getImage(strParameter));
            button.setToolTipText(getToolTip(strParameter));
        }
        if (cmp instanceof JMenuItem)
        {
            JMenuItem button = (JMenuItem)cmp;
            button.setText(getText(strParameter));
            button.setIcon(getImage(strParameter));
            button.setToolTipText(getToolTip(strParameter));
        }
    }

    public JMenuItem newCustomMenuItem(Component cmpParent, WasSelected ws,
        String strFeature,
        String strParameters)
    {
        // Returns null for every input here.
        return null;
    }

}
