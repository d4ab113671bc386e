package ingen.oasis.swing.dc;

public class MemoryUseage
{
}
