package ingen.oasis.core;

import ixraren.chs.UserContext;

import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

/**
 * Shared holder of drop translators and drop actions. Both lists are consulted in the order their
 * entries were added.
 */
public class DropActions
{
    static DropActions one;

    Vector<IDropAction> vDropActions = new Vector<IDropAction>();
    Vector<IDropTranslator> vDropTranslators = new Vector<IDropTranslator>();

    /**
     * An instance method that replaces the shared instance. After a null, the next getInstance()
     * creates a fresh, empty one.
     */
    public void setFactory(DropActions obj)
    {
        one = obj;
    }

    public static DropActions getInstance()
    {
        if (one == null)
        {
            one = new DropActions();
        }
        return one;
    }

    public void addAction(IDropAction l)
    {
        vDropActions.add(l);
    }
    public void removeAction(IDropAction l)
    {
        vDropActions.remove(l);
    }

    public void addTranslator(IDropTranslator l)
    {
        vDropTranslators.add(l);
    }
    public void removeTranslator(IDropTranslator l)
    {
        vDropTranslators.remove(l);
    }


    /**
     * Offers obj to each translator until one returns null or something
     * other than obj itself.
     *
     * @param obj the dropped data
     * @return the translated object, or null if nothing translated it
     * @throws Exception
     */
    public Object translate(UserContext context, Component cmp, Object obj)
        throws Exception
    {
        Object oReturn = null;

        if (obj != null)
        {
            Iterator<IDropTranslator> i = vDropTranslators.iterator();
            while (i.hasNext())
            {
                IDropTranslator t = i.next();

                oReturn = t.translate(context, cmp, obj);

                //stop unless the translator handed back the untranslated object
                if ((oReturn == null) || (oReturn != obj))
                {
                    break;
                }
            }
        }

        // A translator that hands back obj unchanged counts as no translation. So does a loop that
        // ends with every translator returning obj. A null obj or an empty translator list also
        // gives null.
        if (oReturn == obj)
        {
            oReturn = null;
        }

        return oReturn;
    }

    /**
     * Same rules as translate, but it calls translateOnline on each translator and cmp may be any
     * object.
     */
    public Object translateOnline(UserContext context, Object cmp, Object obj)
        throws Exception
    {
        Object oReturn = null;

        if (obj != null)
        {
            Iterator<IDropTranslator> i = vDropTranslators.iterator();
            while (i.hasNext())
            {
                IDropTranslator t = i.next();

                oReturn = t.translateOnline(context, cmp, obj);

                //stop unless the translator handed back the untranslated object
                if ((oReturn == null) || (oReturn != obj))
                {
                    break;
                }
            }
        }

        if (oReturn == obj)
        {
            oReturn = null;
        }

        return oReturn;
    }

    /**
     *
     * @param o the dropped data
     * @return true if reacted to target object
     * @throws Exception
     */
    public boolean gotDropped(UserContext context, Component pnl,
                              Object oHintOnDBO, Object o)
        throws Exception
    {
        boolean bProcessed = false;

        if (o != null)
        {
            // Unlike translate, this chains the translators: each one receives the previous
            // result. A null from any of them ends the chain and no action is offered the drop.
            Iterator<IDropTranslator> i = vDropTranslators.iterator();
            while (i.hasNext())
            {
                IDropTranslator t = i.next();

                //translate multiple times - even to unrecognized/untranslated formats
                o = t.translate(context, pnl, o);

                if (o == null)
                {
                    break;
                }
            }
        }

        if (o != null)
        {
            // Actions are tried in order until one returns true. context.commit() runs after each
            // action that declines, not after the one that accepts.
            Iterator<IDropAction> i = vDropActions.iterator();
            while (i.hasNext())
            {
                IDropAction d = i.next();

                bProcessed = d.gotDropped(context, pnl, oHintOnDBO, o);

                if (bProcessed)
                {
                    break;
                }

                //incase it does anything!
                context.commit();
            }
        }
        // False when the data is null, the translators reduce it to null, there are no actions, or
        // every action declines.
        return bProcessed;
    }
}
