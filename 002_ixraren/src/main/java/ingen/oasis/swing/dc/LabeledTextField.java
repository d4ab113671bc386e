package ingen.oasis.swing.dc;

public class LabeledTextField
{
}
