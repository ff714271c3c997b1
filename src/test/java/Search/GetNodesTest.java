/*
 * Checks that after GetNodes is constructed with a path, the static fillNodes returns one
 * capitalized option per child of the root element, and only the Select Here prompt when that file
 * does not exist.
 */
package Search;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetNodesTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void givesOneOptionForEachCategoryAndThePromptForAMissingFile() throws Exception
    {
        File db = folder.newFile("jobs.xml");
        Files.writeString(db.toPath(), "<jobs>\n<java><job experience='1'>text</job></java>\n<sales/>\n</jobs>");
        new GetNodes(db.getPath());
        // The empty sales element still yields an option, so a category is listed even when it
        // holds no jobs.
        assertEquals("<option value='java' style='text-transform:capitalize'>java</option>"
                + "<option value='sales' style='text-transform:capitalize'>sales</option>", GetNodes.fillNodes());

        new GetNodes(new File(folder.getRoot(), "none.xml").getPath());
        assertEquals("<option value=''>Select Here</option>", GetNodes.fillNodes());
    }
}
