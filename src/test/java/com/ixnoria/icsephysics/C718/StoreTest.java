/*
 * Round-trips each table MyDbHandler offers. Every block inserts one model, reads it back by the
 * same keys, checks the fields that matter, deletes by those keys and confirms the query then
 * gives an empty list. Chapters need no key and sections are keyed by chapter id. Navigation tiles
 * and the four question kinds are keyed by chapter id 1 and section id 19, which the question
 * inserts take as extra arguments.
 */
package com.ixnoria.icsephysics.C718;

import com.ixnoria.icsephysics.C718.database.MyDbHandler;
import com.ixnoria.icsephysics.C718.models.Chapter;
import com.ixnoria.icsephysics.C718.models.FillBlanksModel;
import com.ixnoria.icsephysics.C718.models.MatchingModel;
import com.ixnoria.icsephysics.C718.models.McqModel;
import com.ixnoria.icsephysics.C718.models.NavigationModel;
import com.ixnoria.icsephysics.C718.models.Section;
import com.ixnoria.icsephysics.C718.models.TrueFalseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The local store: each table gives back what was inserted, and its delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * One handler per test instance, built on the Robolectric application's context.
     */
    private final MyDbHandler db = new MyDbHandler(RuntimeEnvironment.getApplication());

    @Test
    public void chaptersSectionsAndTiles() {
        // The arguments are name, then id, then a third value this test doesn't check; the first
        // two read back through getcName and getcId.
        db.insetIntoChapter(new Chapter("Chapter 1", "1", "Measurement"));
        assertEquals("Chapter 1", db.getChapter().get(0).getcName());
        assertEquals("1", db.getChapter().get(0).getcId());
        // delete_chap takes no key; after it, getChapter returns an empty list, not null.
        db.delete_chap();
        assertTrue(db.getChapter().isEmpty());

        // The section id is 19, and the third argument, 1, is the key that getSection and
        // delete_category select by.
        db.insertIntoCategory(new Section("Quick Quiz", "19", "1", "Chapter 1", "Measurement"));
        Section section = db.getSection("1").get(0);
        assertEquals("19", section.getSectionId());
        assertEquals("Quick Quiz", section.getSectionName());
        db.delete_category("1");
        assertTrue(db.getSection("1").isEmpty());

        // Series 12 comes first, sub 7 fourth and type mcq fifth. The same 1 and 19 passed second
        // and third are the keys getNav and delete_nav select by.
        db.insertIntoNavigation(new NavigationModel("12", "1", "19", "7", "mcq", "Chapter 1", "Measurement", "null"));
        NavigationModel tile = db.getNav("1", "19").get(0);
        assertEquals("mcq", tile.getType());
        assertEquals("12", tile.getSeries());
        assertEquals("7", tile.getSub());
        db.delete_nav("1", "19");
        assertTrue(db.getNav("1", "19").isEmpty());
    }

    @Test
    public void storedQuestions() {
        // The fifth argument, 4, reads back as the question id and the sixth, second, as option c.
        // The trailing 1 and 19 are the keys getQuestion uses.
        db.insetIntoMcq(new McqModel("Unit of length?", "metre", "gram", "litre", "4", "second", "metre", "no"), "1", "19");
        McqModel mcq = db.getQuestion("1", "19").get(0);
        assertEquals("4", mcq.getQuestion_id());
        assertEquals("Unit of length?", mcq.getQuestion());
        assertEquals("second", mcq.getOptc());
        assertEquals("metre", mcq.getQ_ans());
        db.delete_mcq("1", "19");
        assertTrue(db.getQuestion("1", "19").isEmpty());

        db.insetIntoTNF(new TrueFalseModel("Mass is measured in kg.", "T", "2"), "1", "19");
        TrueFalseModel tnf = db.getTNF("1", "19").get(0);
        assertEquals("2", tnf.getId());
        assertEquals("Mass is measured in kg.", tnf.getQuestion());
        assertEquals("T", tnf.getAnswer());
        db.delete_tnf("1", "19");
        assertTrue(db.getTNF("1", "19").isEmpty());

        db.insetIntoFILL(new FillBlanksModel("The unit of mass is", ".", "kg", "m", "", "", "kg", "3",
                "The unit of mass is ____.", "kg"), "1", "19");
        FillBlanksModel fill = db.getFill("1", "19").get(0);
        assertEquals("The unit of mass is", fill.getQpart1());
        assertEquals("kg", fill.getAnswer());
        // getFill_Question gives kg, the answer, while the full sentence is read through
        // getQuetion.
        assertEquals("kg", fill.getFill_Question());
        assertEquals("The unit of mass is ____.", fill.getQuetion());
        // No user answer was passed, yet the stored row comes back with no.
        assertEquals("no", fill.getUserAns());
        db.delete_fill("1", "19");
        assertTrue(db.getFill("1", "19").isEmpty());

        db.insetIntoMat(new MatchingModel("Length", "Mass", "kg", "m", "m", "kg"), "1", "19");
        MatchingModel match = db.getMatch("1", "19").get(0);
        assertEquals("Mass", match.getLoptionB());
        assertEquals("kg", match.getRoptionA());
        assertEquals("m", match.getAoptionA());
        // loptionC was not given to the constructor and comes back from the store as no.
        assertEquals("no", match.getLoptionC());
        db.delete_mat("1", "19");
        assertTrue(db.getMatch("1", "19").isEmpty());
    }
}
