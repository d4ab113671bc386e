package ingen.oasis.quotes2.editor;

public interface IAnyEditor
{
}
