/*
 * Adds three URLs through AddUrls before each test, giving java two URLs and news one. It then
 * checks DomSearchEngine and AdvancedSearchEngine output: case-insensitive description matching,
 * paging past the per-page limit, and the and, exact and any conditions in description or url. It
 * also checks highlighting and the refusal of a repeated or missing topic. The AddUrls array holds
 * existing topic, new topic, url and description.
 */
package Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UrlDirectoryTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String db;

    @Before
    public void addUrls() throws Exception
    {
        db = folder.getRoot() + "/urls.xml";
        assertEquals("addanother", add("", "java", "http://java.example.org/", "Java tutorials and guides"));
        assertEquals("addanother", add("java", "", "http://docs.example.org/jdk", "JDK API reference docs"));
        assertEquals("addanother", add("", "news", "http://news.example.org/", "Daily news"));
    }

    private String add(String topic, String newTopic, String url, String description)
    {
        return new AddUrls(db, new String[]{topic, newTopic, url, description}).insertURL();
    }

    private String advanced(String occur, String condition, String query)
    {
        // occur picks where words are sought (description or url) and condition picks and, exact
        // or any; results come from page 0, five per page, without highlighting.
        return new AdvancedSearchEngine(db, occur, condition).getSearchResults(0, 5, query, "no", "AdvancedSearch.jsp?query=q");
    }

    @Test
    public void searchFindsAnAddedUrlByAWordOfItsDescriptionInAnyCase() throws Exception
    {
        String found = new DomSearchEngine(db).getSearchResults(0, 5, "TUTORIALS", "no", "Search.jsp?query=TUTORIALS");
        assertTrue(found.contains("http://java.example.org/"));
        assertFalse(found.contains("http://docs.example.org/jdk"));
        assertTrue(new DomSearchEngine(db).getSearchResults(0, 5, "cobol", "no", "Search.jsp?query=cobol").contains("No Matches"));
        assertFalse("urls.xml is left open", OpenFiles.isOpen(db));
    }

    @Test
    public void moreMatchesThanTheLimitGoOnASecondPage()
    {
        // With the setup's news URL this gives seven matches for news. Page 0 holds the setup URL
        // and n0 to n3 plus a Next link to pageno=1, and page 1 holds n4 and n5.
        for (int i = 0; i < 6; i++)
            add("news", "", "http://n" + i + ".example.org/", "news number " + i);
        String first = new DomSearchEngine(db).getSearchResults(0, 5, "news", "no", "Search.jsp?query=news");
        assertTrue(first.contains("href='Search.jsp?query=news&pageno=1'>Next"));
        assertFalse(first.contains("http://n4.example.org/"));
        String second = new DomSearchEngine(db).getSearchResults(1, 5, "news", "no", "Search.jsp?query=news");
        assertTrue(second.contains("http://n4.example.org/"));
        assertTrue(second.contains("http://n5.example.org/"));
        assertFalse(second.contains("http://news.example.org/"));
    }

    @Test
    public void advancedSearchConditionsAndPlaces()
    {
        String and = advanced("description", "and", "Guides JAVA");
        assertTrue(and.contains("http://java.example.org/"));
        // No single description holds both java and docs, so the and condition finds nothing.
        assertTrue(advanced("description", "and", "java docs").contains("No Matches"));

        assertTrue(advanced("description", "exact", "Tutorials and").contains("http://java.example.org/"));
        // exact needs the words as one phrase in order: "Tutorials and" occurs, "guides java" does
        // not.
        assertTrue(advanced("description", "exact", "guides java").contains("No Matches"));

        String any = advanced("description", "any", "Daily reference");
        assertTrue(any.contains("http://news.example.org/"));
        assertTrue(any.contains("http://docs.example.org/jdk"));
        // any needs one word: Daily hits news and reference hits docs, while the java tutorials
        // URL has neither.
        assertFalse(any.contains("http://java.example.org/"));

        String url = advanced("url", "any", "DOCS.example");
        assertTrue(url.contains("http://docs.example.org/jdk"));
        // With occur url only the address is searched, so the description word reference no longer
        // matches.
        assertTrue(advanced("url", "any", "reference").contains("No Matches"));
    }

    @Test
    public void highlightingWrapsEachWordOnceAndNotTheMarkupOfAnother()
    {
        add("news", "", "http://span.example.org/", "Span of java news");
        String found = new AdvancedSearchEngine(db, "description", "any").getSearchResults(0, 5, "Java span", "yes", "q");
        String mark = "<span style='color:green;background:ivory'>";
        // span is wrapped only where it is a word of the text, not inside the tag added around
        // java; the other java URL is highlighted too.
        assertTrue(found.contains(">" + mark + "span</span> of " + mark + "java</span> news<"));
        assertTrue(found.contains(">" + mark + "java</span> tutorials and guides<"));
    }

    @Test
    public void addRefusesAnExistingNewTopicAndNeedsSomeTopic()
    {
        assertTrue(add("", "java", "http://x.example.org/", "again").contains("Already Exist"));
        String none = add("", "", "http://y.example.org/", "no topic");
        // With no topic at all, the answer is a page ending in the setFooter script rather than
        // addanother, and the final search shows neither entry was stored.
        assertTrue(none.endsWith("<SCRIPT>setFooter();</SCRIPT>"));
        assertTrue(new DomSearchEngine(db).getSearchResults(0, 5, "again topic", "no", "q").contains("No Matches"));
    }
}
