/*
 * Runs JUnit 3 tests against a fresh CsvClassificationOracle built from the taxonomy.csv fixture
 * before each test. The assertions fix that fixture's shape: six rows, one of them lacking a
 * verbatim name, and three distinct names. Prunella vulgaris appears under both ICBN and ICZN.
 * They check null results for unknown or blank names, case-insensitive lookup, the differing
 * argument order of the two classify overloads, and the equality and synonym rules.
 */
package org.cytetor;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import org.apache.log4j.Logger;

/**
 * Unit test for <code>ClassificationOracle</code>.
 * 
 */
public class CsvClassificationOracleTest extends TestCase {

	private static final Logger		log			= Logger.getLogger(CsvClassificationOracleTest.class);
	private static final String		CSV_FILE	= "taxonomy.csv";

	private ClassificationOracle	oracle;

	private File					csvFile;

	/**
	 * Each part gets a millisecond timestamp suffix so the names match no fixture row;
	 * verbatimSpecies is left unset.
	 */
	private static Classification createClassification() {
		final Classification c = new Classification();
		final String genus = new StringBuilder("Foo-").append(System.currentTimeMillis()).toString();
		final String specificEpithet = new StringBuilder("Bar-").append(System.currentTimeMillis()).toString();
		final String nCode = new StringBuilder("Baz-").append(System.currentTimeMillis()).toString();
		c.setGenus(genus);
		c.setSpecificEpithet(specificEpithet);
		c.setNomenclaturalCode(nCode);
		return c;
	}

	private static File getFile(final String fileName) {
		// The resource name has no leading slash, so it resolves next to this class in the
		// org/cytetor package on the test classpath; an absent resource makes getResource return
		// null.
		return new File(CsvClassificationOracleTest.class.getResource(fileName).getFile());
	}

	public void testBogusClassification() {
		// "foo bar tobe" is a well-formed key that is not in the fixture; the calls that follow
		// have a blank genus or epithet, which gives a null key.
		Set<Classification> c = oracle.classify("foo", "bar", "tobe", "");
		assertNull(c);
		c = oracle.classify(null, null, null, null);
		assertNull(c);
		c = oracle.classify("", null, null, null);
		assertNull(c);
		c = oracle.classify(null, "", null, null);
		assertNull(c);
		c = oracle.classify(null, null, "", null);
		assertNull(c);
	}

	public void testKnownClassification() {
		final Set<Classification> set = oracle.classify("Coeliades", "ernesti", "tobe", "");
		assertNotNull(set);
	}

	public void testLoadCsvFile() {
		// With rank and epithet both null, the key is just "prunella vulgaris", and the ICZN row
		// is the bird.
		final Classification c = oracle.classify("Prunella", "vulgaris", null, null, "ICZN");
		assertEquals("Aves", c.getClazz());
		assertEquals("Prunellidae", c.getFamily());
		assertEquals("Prunella vulgaris", c.getVerbatimSpecies());
		try {
			// The loader throws IOException for a missing file instead of returning an empty
			// oracle.
			new CsvClassificationOracle(new File(csvFile.getParentFile(), "missing.csv"));
			fail();
		} catch (final IOException e) {
			// expected
		}
	}

	public void testAllClassificationsSkipRowWithoutVerbatimSpecies() {
		// Six rows in the CSV; the short one without VerbatimSpecies is skipped, and the repeat of
		// "Coeliades ernesti tobe" under the same code (in other case) counts once.
		assertEquals(4, oracle.getAllClassifications().size());
	}

	public void testAllClassifiedSpeciesNamesAreLowerCased() {
		// Keys are the lower-cased VerbatimSpecies text, including the rank word in "subsp.".
		assertEquals(new HashSet<String>(Arrays.asList("coeliades ernesti tobe", "coeliades ernesti subsp. ernesti",
				"prunella vulgaris")), oracle.getAllClassifiedSpeciesNames());
	}

	public void testClassifyByNameGivesEveryCode() {
		final Set<Classification> set = oracle.classify("PRUNELLA", "Vulgaris", null, null);
		// Upper- and mixed-case input still builds the key "prunella vulgaris", which holds one
		// row per code.
		assertEquals(2, set.size());
		assertEquals(1, oracle.classify("Coeliades", "ernesti", "tobe", null).size());
		// Rank before epithet.
		assertEquals(1, oracle.classify("Coeliades", "ernesti", "subsp.", "ernesti").size());
	}

	public void testClassifyByNameAndCode() {
		assertEquals("Plantae", oracle.classify("Prunella", "vulgaris", null, null, "icbn").getKingdom());
		assertEquals("Animalia", oracle.classify("prunella", "VULGARIS", null, null, "Iczn").getKingdom());
		// A known name under a code it lacks gives null, just as an unknown name does.
		assertNull(oracle.classify("Prunella", "vulgaris", null, null, "ICNP"));
		assertNull(oracle.classify("Foo", "bar", null, null, "ICZN"));
		// Epithet before rank.
		assertNotNull(oracle.classify("Coeliades", "ernesti", "ernesti", "subsp.", "ICZN"));
	}

	public void testScientificName() {
		// The rank and epithet are dropped from the scientific name, leaving only genus and
		// specific epithet.
		assertEquals("Coeliades ernesti", oracle.classify("Coeliades", "ernesti", "tobe", "", "ICZN").getScientificName());
	}

	public void testEqualsAndSynonym() {
		final Classification tobe = oracle.classify("Coeliades", "ernesti", "tobe", "", "ICZN");
		final Classification ernesti = oracle.classify("Coeliades", "ernesti", "ernesti", "subsp.", "ICZN");
		final Classification plant = oracle.classify("Prunella", "vulgaris", null, null, "ICBN");
		final Classification bird = oracle.classify("Prunella", "vulgaris", null, null, "ICZN");
		final Classification same = new Classification();
		// Built by hand in other letter case to show that equals ignores case in both the name and
		// the code.
		same.setVerbatimSpecies("PRUNELLA VULGARIS");
		same.setNomenclaturalCode("icbn");
		assertTrue(plant.equals(same));
		assertFalse(plant.equals(bird));
		assertFalse(tobe.equals(ernesti));
		assertTrue(tobe.isSynonym(ernesti));
		assertFalse(plant.isSynonym(bird));
	}

	protected void setUp() {
		try {
			if (csvFile == null) {
				csvFile = getFile(CSV_FILE);
			}
			oracle = new CsvClassificationOracle(csvFile);
		} catch (final IOException e) {
			e.printStackTrace();
			fail();
		}
	}

	private void setOracleCsvFile(final String file) {
		// setUp loads the default fixture only while csvFile is null, so a file set here before
		// setUp is the one loaded.
		csvFile = getFile(file);
	}
}
