package org.cytetor;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;

import org.apache.log4j.BasicConfigurator;

/**
 * Example: classifies one name from a taxonomy CSV file. Kept with the tests, so it is not in the
 * library's jar.
 * 
 * Arguments: csvFile genus specificEpithet [infraspecificRank [infraspecificEpithet
 * [nomenclaturalCode]]]
 */
public class ClassifyExample {

	public static void main(final String[] args) throws IOException {
		if (args.length < 3) {
			System.out.println("Arguments: csvFile genus specificEpithet [infraspecificRank [infraspecificEpithet [nomenclaturalCode]]]");
			return;
		}
		// Sends log4j output, such as a skipped row, to the console.
		BasicConfigurator.configure();
		final ClassificationOracle oracle = new CsvClassificationOracle(new File(args[0]));
		System.out.println(oracle.getAllClassifiedSpeciesNames().size() + " species names in " + args[0]);
		final String infraspecificRank = args.length > 3 ? args[3] : null;
		final String infraspecificEpithet = args.length > 4 ? args[4] : null;
		final Set<Classification> found;
		if (args.length > 5) {
			// The five-argument classify takes the epithet before the rank, unlike the
			// four-argument one, so the two are swapped here.
			final Classification c = oracle.classify(args[1], args[2], infraspecificEpithet, infraspecificRank, args[5]);
			// This overload returns one match or null, and wrapping it lets both paths share the
			// printing loop.
			found = c == null ? null : Collections.singleton(c);
		} else {
			found = oracle.classify(args[1], args[2], infraspecificRank, infraspecificEpithet);
		}
		// A name with no match comes back as null, not as an empty set.
		if (found == null) {
			System.out.println("No classification matches that name.");
			return;
		}
		for (final Classification c : found) {
			System.out.println(new StringBuilder(c.getVerbatimSpecies()).append(": scientific name ")
					.append(c.getScientificName()).append(", code ").append(c.getNomenclaturalCode())
					.append(", accepted species ").append(c.getAcceptedSpecies()).append(", family ")
					.append(c.getFamily()).toString());
		}
	}
}
