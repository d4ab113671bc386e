package ingen.oasis.core.awi.swing;

public class DefaultFrame
{
}
