/*
 * Reads a taxonomy CSV once, at construction, into a map from lower-cased verbatim species name to
 * the set of rows sharing that name. Rows in one set are kept distinct by Classification equality,
 * so a set holds at most one row per nomenclatural code, ignoring case. Both classify overloads
 * rebuild a lookup key from name parts in the same lower-cased form the map uses. They differ in
 * that one returns the whole set and the other picks the row for a given code. Lookups only read
 * the map after loading.
 */
package org.cytetor;

import au.com.bytecode.opencsv.bean.CsvToBean;
import au.com.bytecode.opencsv.bean.HeaderColumnNameTranslateMappingStrategy;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <p>
 * Classifies a given genus & specific epithet by retrieving taxonomic
 * information from a given taxonomy.csv file.
 * </p>
 * 
 */
public class CsvClassificationOracle implements ClassificationOracle {

	private final static Logger				log					= Logger
			.getLogger(CsvClassificationOracle.class);

	/**
	 * Each entry becomes a header-to-property pair in loadCsvFile by lower-casing its first
	 * letter, e.g. "SpecificEpithet" to "specificEpithet", so every entry must match a
	 * Classification setter.
	 */
	private final static String[]			REQUIRED_HEADER		= { "NomenclaturalCode",
			"Kingdom", "Phylum", "Class", "Order", "Suborder", "Family",
			"Subfamily", "Genus", "Subgenus", "SpecificEpithet",
			"AcceptedSpecies", "VerbatimSpecies", "IsTerrestrial",
			"IsMarine", "Comments", "ReviewedBy", "ReviewDate", "Notes",
			"Status", "ChangedBy", "ChangeDate", "Validation", "ValidatedBy",
			"ValidationDate", "ClassSource", "FamilySource", "GenusSource",
			"KingdomSource", "OrderSource", "PhylumSource",
			"SpecificEpithetSource", "SubfamilySource", "SubgenusSource",
			"SuborderSource", "VerbatimSpeciesSource", "Stability" };

	private final File						csvFile;

	/**
	 * Keys are never null, because rows without a verbatim name are skipped; the sets are handed
	 * out directly by the four-argument classify.
	 */
	private Map<String, Set<Classification>>	classifications;

	/**
	 * Creates a name key (string) of the specified genus, specific epithet,
	 * infraspecific rank and infraspecific epithet.
	 * 
	 * @param specificEpithet
	 *            e.g., ernesti
	 * @return <code>null</code> if genus or specific epithet are not valid
	 */
	private static String createVerbatimSpecies(final String genus,
			final String specificEpithet, String infraspecificRank, final String infraspecificEpithet) {
		// Both examples below assume the keys must match the lower-cased VerbatimSpecies text
		// exactly, single spaces included. ("Coeliades", "ernesti", "subsp.", "ernesti") gives
		// "coeliades ernesti subsp. ernesti", and ("Coeliades", "ernesti", "tobe", "") gives
		// "coeliades ernesti tobe".
		String key = null;
		if (genus != null && genus.trim().length() != 0 && specificEpithet != null
				&& specificEpithet.trim().length() != 0) {
			if (infraspecificRank == null
					|| infraspecificRank.trim().length() == 0) {
				// A blank rank adds nothing, while a present rank carries its own leading space,
				// so the joins below never leave a double or trailing space.
				infraspecificRank = "";
			} else {
				infraspecificRank = new StringBuilder(" ").append(
						infraspecificRank.trim().toLowerCase()).toString();
			}
			if (infraspecificEpithet == null || infraspecificEpithet.trim().length() == 0) {
				key = new StringBuilder(genus.toLowerCase().trim()).append(" ").append(
						specificEpithet.toLowerCase().trim()).append(
						infraspecificRank).toString();
			} else {
				key = new StringBuilder(genus.toLowerCase().trim()).append(" ").append(
						specificEpithet.toLowerCase().trim()).append(
						infraspecificRank).append(" ").append(
						infraspecificEpithet.trim().toLowerCase()).toString();
			}
		}
		return key;
	}

	/**
	 * A taxonomy.csv file MUST match REQUIRED_HEADER.
	 */
	public CsvClassificationOracle(final File csvFile) throws IOException {
		this.csvFile = csvFile;
		loadCsvFile();
	}

	public Set<Classification> classify(final String genus,
			final String specificEpithet, final String infraspecificRank, final String infraspecificEpithet) {
		final String key = createVerbatimSpecies(genus, specificEpithet, infraspecificRank, infraspecificEpithet);
		// A null key from blank genus or epithet is never present in the map, so such input
		// returns null. Any unknown name also returns null rather than an empty set.
		if (classifications.containsKey(key)) {
			return classifications.get(key);
		} else {
			return null;
		}
	}

	public Classification classify(final String genus,
			final String specificEpithet, final String infraspecificEpithet, final String infraspecificRank,
			final String nomenclaturalCode) {
		final String key = createVerbatimSpecies(genus, specificEpithet, infraspecificRank, infraspecificEpithet);
		if (classifications.containsKey(key)) {
			final Set<Classification> set = classifications.get(key);
			for (final Classification c : set) {
				// A null code argument matches nothing and gives null. The first row whose code
				// matches ignoring case is returned; at most one can match.
				if (c.getNomenclaturalCode().equalsIgnoreCase(nomenclaturalCode)) {
					return c;
				}
			}
		}
		return null;
	}

	public Set<Classification> getAllClassifications() {
		final Set<Classification> result = new HashSet<Classification>();
		// Keys differ and equality ignores case just as the keys do, so the per-name sets never
		// share an element and the result size is the sum of the set sizes.
		for (final Set<Classification> s : classifications.values()) {
			result.addAll(s);
		}
		return result;
	}

	public Set<String> getAllClassifiedSpeciesNames() {
		// Returns the map's own key view, so the names are the lower-cased keys.
		return classifications.keySet();
	}

	@SuppressWarnings("unchecked")
	private void loadCsvFile() throws IOException {
		final HeaderColumnNameTranslateMappingStrategy strat = new HeaderColumnNameTranslateMappingStrategy();
		strat.setType(Classification.class);
		final Map<String, String> map = new HashMap<String, String>();
		for (final String name : REQUIRED_HEADER) {
			// Only the exact header "Class" matches here; "ClassSource" falls through to the
			// general rule and becomes "classSource".
			if (name.equalsIgnoreCase("class")) {
				// "class" is a reserved word in Java ;-)
				map.put(name, "clazz");
			} else {
				// make the first letter of the property lowercase
				map.put(name, new StringBuilder(name.substring(0, 1).toLowerCase()).append(name.substring(1)).toString());
			}
		}
		strat.setColumnMapping(map);
		final CsvToBean csv = new CsvToBean();
		final List<Classification> list;
		// A missing file makes the FileReader constructor throw an IOException, which the
		// constructor passes on. The finally block closes the reader even when parsing throws.
		final FileReader reader = new FileReader(csvFile);
		try {
			list = csv.parse(strat, reader);
		} finally {
			reader.close();
		}
		// The map is built only after parsing has succeeded, so a failed parse leaves no partly
		// filled map.
		classifications = new HashMap<String, Set<Classification>>();
		for (final Classification c : list) {
			// Lower-cased with the default locale, the same as createVerbatimSpecies, so stored
			// keys and lookup keys agree.
			final String key = c.getVerbatimSpecies() == null ? null : c.getVerbatimSpecies().toLowerCase();
			if (key == null) {
				log.info(new StringBuilder("Could not classify: genus=").append(c.getGenus()).append(", specificEpithet=")
						.append(c.getSpecificEpithet()).toString());
				continue;
			}
			if (!classifications.containsKey(key)) {
				classifications.put(key, new HashSet<Classification>());
			}
			// Adding a row that equals one already present, such as the same name and code in
			// other case, keeps the first and drops the repeat.
			classifications.get(key).add(c);
		}
	}
}
