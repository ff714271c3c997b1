/*
 * Adds one listing under printing and one under travel through AddYellowPages. It then checks that
 * YellowPagesSearch for printing shows each stored value beside its own label. The travel listing
 * must stay out, even though its details also mention printing. The array holds existing category,
 * new category, company, address, phone, web site, e-mail and details.
 */
package Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class YellowPagesTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void searchShowsEachValueAgainstItsOwnLabelAndOnlyInItsCategory()
    {
        String db = folder.getRoot() + "/yellowpages.xml";
        assertEquals("addanother", new AddYellowPages(db, new String[]{"", "printing", "Inkwell Press", "12 Mount Road", "044-1234",
                "www.inkwell.example", "info@inkwell.example", "Offset printing and binding"}).insertYellowPage());
        assertEquals("addanother", new AddYellowPages(db, new String[]{"", "travel", "Go Tours", "3 Beach Road", "022-9876",
                "www.gotours.example", "go@tours.example", "Tours and printing of tickets"}).insertYellowPage());

        // Capital Printing still matches "Offset printing and binding", so matching ignores case.
        String found = new YellowPagesSearch(db, "printing").getSearchResults(0, 5, "Printing", "no", "YellowPagesSearch.jsp?query=q");
        String[][] labels = {{"Company", "Inkwell Press"}, {"Address", "12 Mount Road"}, {"Phone Number", "044-1234"},
                {"Web Site", "www.inkwell.example"}, {"E-mail", "info@inkwell.example"}, {"Details", "Offset printing and binding"}};
        for (String[] label : labels)
            assertTrue(label[0], found.contains(label[0] + ":</td><TD width=390>" + label[1] + "</TD>"));
        assertFalse(found.contains("Go Tours"));
    }
}
