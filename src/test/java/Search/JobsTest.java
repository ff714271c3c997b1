/*
 * Adds three jobs through AddJobs into a fresh jobs.xml before each test, then checks JobSearch
 * output. The checks cover the rendered columns, keyword highlighting, filters on experience, type
 * and location, category separation and the no-match message. Each add must answer addanother. The
 * first job creates the software category through newCategory, the second names it as an existing
 * category, and the third starts sales.
 */
package Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JobsTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Path of jobs.xml inside the per-test temporary folder, so no jobs carry over between tests.
     */
    private String db;

    @Before
    public void addJobs() throws Exception
    {
        db = folder.getRoot() + "/jobs.xml";
        add("", "software", "2 years", "Full Time", "Chennai", "Java developer for web services");
        add("software", "", "5 years", "Contract", "Mumbai", "Senior Java architect");
        add("", "sales", "1 year", "Part Time", "Chennai", "Java coffee sales");
    }

    private void add(String category, String newCategory, String experience, String type, String location, String text)
    {
        assertEquals("addanother", new AddJobs(db, new String[]{category, newCategory, experience, type, location, text}).insertJob());
    }

    private String search(String category, String experience, String type, String location, String query)
    {
        // Asks for page 0 with at most five results and highlighting off ("no"); the last argument
        // is the link base used to build paging links.
        return new JobSearch(db, category, experience, type, location).getSearchResults(0, 5, query, "no", "JobSearch.jsp?query=q");
    }

    @Test
    public void searchFindsAnAddedJobWithItsColumns() throws Exception
    {
        String found = search("software", "", "", "", "services");
        String td = "<TD style='padding-left:10px;color:lightslategray'>";
        assertTrue(found.contains("'>software</TD>" + td + "2 years</TD>" + td + "Full Time</TD>" + td + "Chennai</TD>"
                + td + "Java developer for web services</TD>"));
        assertFalse(found.contains("architect"));
        assertFalse("jobs.xml is left open", OpenFiles.isOpen(db));
    }

    @Test
    public void highlightingWrapsEachWordOnceAndLeavesEntitiesWhole()
    {
        add("sales", "", "3 years", "Full Time", "Pune", "Java & span sales");
        String found = new JobSearch(db, "sales", "", "", "").getSearchResults(0, 5, "java span amp", "yes", "q");
        String mark = "<span style='color:green;background:ivory'>";
        // The query word amp must not break the &amp; entity, and span must not match inside the
        // span markup added for java, so each word is wrapped exactly once.
        assertTrue(found.contains(">" + mark + "java</span> &amp; " + mark + "span</span> sales</TD>"));
    }

    @Test
    public void aJobWithNoTextDoesNotHideTheJobsAfterIt()
    {
        // A job with empty text is stored before the matching one; the assertion fails if the
        // search stops at the empty job instead of going on.
        add("sales", "", "3 years", "Full Time", "Pune", "");
        add("sales", "", "4 years", "Full Time", "Pune", "Field sales manager");
        assertTrue(search("sales", "", "", "", "manager").contains("Field sales manager"));
    }

    @Test
    public void eachFilterNarrowsTheResultInAnyCase()
    {
        // experience, type, location, then the job the filters keep and the one they drop
        String[][] filters = {{"", "", "CHENNAI", "web services", "architect"},
                {"", "contract", "", "architect", "web services"},
                {"5 Years", "", "", "architect", "web services"}};
        // Each row gives its filter in a case unlike the stored job (CHENNAI, contract, 5 Years),
        // so matching must ignore case; the first row, for example, keeps the Chennai web services
        // job and drops the Mumbai architect.
        for (String[] filter : filters)
        {
            String found = search("software", filter[0], filter[1], filter[2], "java");
            assertTrue(found.contains(filter[3]));
            assertFalse(found.contains(filter[4]));
        }
    }

    @Test
    public void aJobOfAnotherCategoryIsNotShownAndNoMatchSaysSo()
    {
        String sales = search("sales", "", "", "", "java");
        assertTrue(sales.contains("Java coffee sales"));
        assertFalse(sales.contains("architect"));
        assertFalse(sales.contains("web services"));
        // No software job is in Delhi, so the location filter alone leaves nothing and the
        // no-match text comes back.
        assertTrue(search("software", "", "", "Delhi", "java").contains("Sorry ! No Matches Found"));
    }
}
