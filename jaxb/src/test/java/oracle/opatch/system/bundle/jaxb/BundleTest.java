/*
 * Tests the JAXB mapping of Bundle in two ways. A sample bundle is read from a temporary file,
 * checked, written to a second file and read again to confirm that the values survive the round
 * trip. A file whose root is another element must fail to unmarshal. The context is built from the
 * package name, so JAXB needs an ObjectFactory class or a jaxb.index file in that package.
 */
package oracle.opatch.system.bundle.jaxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.UnmarshalException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BundleTest {
    /**
     * TemporaryFolder creates a fresh folder before each test and deletes it afterwards, so the
     * test files need no cleanup.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Two entities, with two targets and one target, so the tests can check list order at both
     * levels.
     */
    private static final String BUNDLE = "<bundle><automation>automation.xml</automation><fvalue>42</fvalue><entities>"
            + "<entity name=\"db\"><target>rdbms</target><target>ocm</target></entity>"
            + "<entity name=\"mw\"><target>wls</target></entity></entities></bundle>";

    @Test
    public void aBundleFileReadsAndWritesBackTheSame() throws Exception {
        JAXBContext context = JAXBContext.newInstance("oracle.opatch.system.bundle.jaxb");
        File in = tmp.newFile("bundle.xml");
        Files.write(in.toPath(), BUNDLE.getBytes("UTF-8"));
        Bundle bundle = (Bundle) context.createUnmarshaller().unmarshal(in);
        assertEquals("automation.xml", bundle.getAutomation().getValue());
        assertEquals("42", bundle.getFvalue().getValue());
        assertEquals(2, bundle.getEntities().getEntity().size());
        Bundle.Entities.Entity db = bundle.getEntities().getEntity().get(0);
        assertEquals("db", db.getName());
        assertEquals("ocm", db.getTarget().get(1).getValue());

        File out = tmp.newFile("copy.xml");
        // Reading the written file back checks that the second entity and its target keep their
        // positions, not just the first entity.
        context.createMarshaller().marshal(bundle, out);
        Bundle again = (Bundle) context.createUnmarshaller().unmarshal(out);
        assertEquals("wls", again.getEntities().getEntity().get(1).getTarget().get(0).getValue());
        assertEquals("mw", again.getEntities().getEntity().get(1).getName());
        assertEquals("42", again.getFvalue().getValue());
    }

    @Test
    public void aFileThatIsNotABundleFailsToRead() throws Exception {
        File in = tmp.newFile("other.xml");
        Files.write(in.toPath(), "<inventory/>".getBytes("UTF-8"));
        try {
            JAXBContext.newInstance("oracle.opatch.system.bundle.jaxb").createUnmarshaller().unmarshal(in);
            fail();
        } catch (UnmarshalException e) {
            // JAXB reports a root element it has no mapping for as an unexpected element, giving
            // its namespace and local name; the empty uri means the inventory element has no
            // namespace.
            assertTrue(e.toString(), e.toString().contains("unexpected element (uri:\"\", local:\"inventory\")"));
        }
    }
}
