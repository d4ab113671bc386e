package ingen.oasis.swing.attachments.v2.ui;

public class ColorBlockIcon
{
}
