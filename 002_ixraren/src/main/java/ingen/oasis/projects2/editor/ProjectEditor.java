package ingen.oasis.projects2.editor;

public class ProjectEditor
{
}
