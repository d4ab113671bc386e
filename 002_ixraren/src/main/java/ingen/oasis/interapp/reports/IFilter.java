package ingen.oasis.interapp.reports;

public interface IFilter
{
}
