/*
 * Posts three resumes through PostResume before each test, each of which must answer Completed
 * Successfully. It then checks the CheckResume listing, refusal of a mail id already used,
 * escaping of markup in listed fields, and deletion of ticked mail ids through ProcessResume.
 */
package Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResumesTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String db;

    @Before
    public void postResumes()
    {
        db = folder.getRoot() + "/resumes.xml";
        assertTrue(post("ann@example.org", "Java developer", "J12", "ann.doc").contains("Completed Successfully"));
        assertTrue(post("bob@example.org", "Sales lead", "S3", "bob.pdf").contains("Completed Successfully"));
        assertTrue(post("cid@example.org", "Tester", "T7", "cid.txt").contains("Completed Successfully"));
    }

    private String post(String mailid, String title, String jobcode, String fname)
    {
        // Array order is mail id, title, job code, then file name; the file name is shown as link
        // text in the listing.
        return new PostResume(db, new String[]{mailid, title, jobcode, fname}).uploadResume();
    }

    @Test
    public void postedResumesAreListedAndARepeatedMailIdIsRefused()
    {
        String list = new CheckResume(db).displayResumes();
        assertTrue(list.contains("value='ann@example.org' name=mailid>&nbsp;ann@example.org</td><td style='padding-left:10px;color:lightslategray'>"
                + "Java developer</td><td style='padding-left:10px;color:lightslategray'>J12</td>"));
        assertTrue(list.contains(">bob.pdf</a>"));
        // bob's mail id was posted in setup, so this post is refused and other.doc never reaches
        // the listing.
        assertTrue(post("bob@example.org", "Other", "X1", "other.doc").contains("Already The E-amil U Specified Exists"));
        assertFalse(new CheckResume(db).displayResumes().contains("other.doc"));
    }

    @Test
    public void markupInAResumeIsListedAsText()
    {
        // Title, job code and file name carry <, >, & and an apostrophe, and each must come back
        // as an HTML entity in the listing.
        post("dan@example.org", "<b>Lead</b>", "A&B", "dan's cv.doc");
        String list = new CheckResume(db).displayResumes();
        assertTrue(list.contains(">&lt;b&gt;Lead&lt;/b&gt;</td>"));
        assertTrue(list.contains(">A&amp;B</td>"));
        assertTrue(list.contains(">dan&#39;s cv.doc</a>"));
    }

    @Test
    public void processResumeDeletesTheTickedMailIdsAndKeepsTheOthers()
    {
        // Deletes two of the three; deleteanother is the answer, and only bob's entry may remain.
        assertEquals("deleteanother", new ProcessResume(db).deleteResume(new String[]{"ann@example.org", "cid@example.org"}));
        String list = new CheckResume(db).displayResumes();
        assertFalse(list.contains("ann@example.org"));
        assertFalse(list.contains("cid@example.org"));
        assertTrue(list.contains("value='bob@example.org'"));
    }
}
