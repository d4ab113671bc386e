package ingen.oasis.core.awi;

public interface IComboModel
{
}
