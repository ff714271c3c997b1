/*
 * Fills products.xml through AddProducts or by hand, then checks ProductSearch output. The checks
 * cover the name, cost, vendor, contact and text columns, Not Specified for empty fields, category
 * separation, a product without text ahead of a match, and refusal of an existing category name.
 * The AddProducts array holds existing category, new category, name, cost, vendor, web or email,
 * and text, in that order.
 */
package Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProductsTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void searchFindsAnAddedProductWithItsColumnsAndNotSpecifiedForEmptyFields() throws Exception
    {
        String db = folder.getRoot() + "/products.xml";
        assertEquals("addanother", new AddProducts(db, new String[]{"", "laptops", "ThinBook 14", "45000", "Acme Computers",
                "sales@acme.example", "Light laptop with long battery"}).insertProduct());
        assertEquals("addanother", new AddProducts(db, new String[]{"laptops", "", "", "", "", "", "Refurbished laptop"}).insertProduct());
        assertEquals("addanother", new AddProducts(db, new String[]{"", "phones", "Phone X", "12000", "Beta Mobiles",
                "www.beta.example", "Phone with a battery"}).insertProduct());

        // Battery with a capital still finds "long battery", while the phone with a battery is
        // left out because it is filed under phones.
        String found = new ProductSearch(db, "laptops").getSearchResults(0, 5, "Battery", "no", "ProductSearch.jsp?query=q");
        String td = "<TD style='padding-left:10px;color:lightslategray'>";
        assertTrue(found.contains("'>ThinBook 14</TD>" + td + "45000</TD>" + td + "Acme Computers</TD>" + td + "sales@acme.example</TD>"
                + td + "Light laptop with long battery</TD>"));
        assertFalse(found.contains("Phone X"));
        assertFalse(found.contains("Refurbished"));

        // The second laptop gave only a category and text, so its four empty fields show as Not
        // Specified.
        String empty = new ProductSearch(db, "laptops").getSearchResults(0, 5, "refurbished", "no", "ProductSearch.jsp?query=q");
        assertTrue(empty.contains("'>Not Specified</TD>" + td + "Not Specified</TD>" + td + "Not Specified</TD>" + td + "Not Specified</TD>"
                + td + "Refurbished laptop</TD>"));
        assertFalse("products.xml is left open", OpenFiles.isOpen(db));
    }

    @Test
    public void aProductWithNoTextDoesNotHideTheProductsAfterIt() throws Exception
    {
        String db = folder.getRoot() + "/products.xml";
        String attributes = " unitcost='1' vendor_company='V' web_email='W'";
        // Written by hand so that product A has attributes but no text; the search must still
        // reach B after it.
        Files.writeString(Paths.get(db), "<products><laptops><product name='A'" + attributes + "/><product name='B'" + attributes
                + ">Laptop with a battery</product></laptops></products>");
        String found = new ProductSearch(db, "laptops").getSearchResults(0, 5, "battery", "no", "q");
        assertTrue(found.contains("'>B</TD>"));
        assertTrue(found.contains("Laptop with a battery"));
    }

    @Test
    public void aNewCategoryWhoseNameExistsIsRefused()
    {
        String db = folder.getRoot() + "/products.xml";
        new AddProducts(db, new String[]{"", "laptops", "A", "1", "B", "C", "first"}).insertProduct();
        // Naming laptops again as a new category is refused, and the text "second" is never
        // stored, so searching for it finds no match.
        String answer = new AddProducts(db, new String[]{"", "laptops", "D", "2", "E", "F", "second"}).insertProduct();
        assertTrue(answer.contains("Specified Category Already Exist"));
        assertTrue(new ProductSearch(db, "laptops").getSearchResults(0, 5, "second", "no", "q").contains("No Matches"));
    }
}
