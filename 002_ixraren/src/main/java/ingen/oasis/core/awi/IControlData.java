package ingen.oasis.core.awi;

public interface IControlData
{
}
