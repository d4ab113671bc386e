package ingen.oasis.projects2.editor.bid;

public class ProjectEditorBid
{
}
