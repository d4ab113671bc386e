/*
 * Orders CHSC_PROJECT objects, and gives their group labels, by project name, compared without
 * regard to case. SORT_PROJECT_NAME is the only sort mode.
 */
package ixraren.chs.projects;

import java.util.Comparator;

public class CHSC_PROJECT_Comparator implements Comparator
{
	public static final int SORT_PROJECT_NAME = 0;

	int nSort = CHSC_PROJECT_Comparator.SORT_PROJECT_NAME;
	public CHSC_PROJECT_Comparator(int nSort) {
		this.nSort = nSort;

	}
	/**
	 * Non-project arguments, or an unknown sort mode, give -1 for any pair.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		if (o1 instanceof CHSC_PROJECT && o2 instanceof CHSC_PROJECT) {
			CHSC_PROJECT po1 = (CHSC_PROJECT)o1;
			CHSC_PROJECT po2 = (CHSC_PROJECT)o2;

			switch(nSort) {
			case SORT_PROJECT_NAME:
				return po1.getProjectName().compareToIgnoreCase(po2.getProjectName());
			}

		}
		return -1;
	}
	/**
	 * Labels a project by its name; other sort modes give null.
	 */
	public String getGroup(Object o1) {
		CHSC_PROJECT po1 = (CHSC_PROJECT)o1;

		switch(nSort) {
			case SORT_PROJECT_NAME:
				return po1.getProjectName();
		}
		return null;
	}
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof CHSC_PROJECT_Comparator) {
			CHSC_PROJECT_Comparator other = (CHSC_PROJECT_Comparator) obj;
			return this.nSort == other.nSort;
		} else {
			return false;
		}
	}

}
