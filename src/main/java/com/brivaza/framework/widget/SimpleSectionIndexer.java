/*
 * Turns per-section row counts into starting positions once, in the constructor, then answers both
 * SectionIndexer lookups from those prefix sums, so a fast-scroll list can map between section
 * titles and row positions.
 */
package com.brivaza.framework.widget;

import android.widget.SectionIndexer;

/**
 * Sections given as titles and row counts, in list order.
 */
public class SimpleSectionIndexer implements SectionIndexer {

    private final String[] sections;

    /**
     * Start row of each section, e.g. counts {2, 3} give {0, 2}.
     */
    private final int[] positions;

    /**
     * Total row count; positions at or beyond it belong to no section.
     */
    private final int count;

    public SimpleSectionIndexer(String[] sections, int[] counts) {
        this.sections = sections;
        this.positions = new int[counts.length];
        int position = 0;
        for (int i = 0; i < counts.length; i++) {
            positions[i] = position;
            position += counts[i];
        }
        this.count = position;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /** First position of the section, or -1 for no such section. */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= sections.length) {
            return -1;
        }
        return positions[section];
    }

    /** Section holding the position, or -1 outside the rows. */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= count) {
            return -1;
        }
        int section = 0;
        // Linear scan that advances while the next section starts at or before the position; with
        // counts {2, 0, 3} the starts are {0, 2, 2}, so position 2 lands in section 2, skipping
        // the empty one.
        while (section + 1 < positions.length && positions[section + 1] <= position) {
            section++;
        }
        return section;
    }
}
