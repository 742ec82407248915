package org.cytetor;

import java.util.Set;

/**
 * Accepts a taxon name and returns the associated classification.
 *
 */
public interface ClassificationOracle {

	/**
	 * Here the infraspecific rank comes before the infraspecific epithet. The five-argument form
	 * below takes them in the opposite order.
	 */
	Set<Classification> classify(final String genus,
			final String specificEpithet, final String infraspecificRank, final String infraspecificEpithet);

	/**
	 * Picks out the single entry whose nomenclatural code matches, ignoring case.
	 */
	Classification classify(final String genus, final String specificEpithet,
			final String infraspecificEpithet, final String infraspecificRank, final String nomenclaturalCode);

	/**
	 * Returns all classifications managed by this oracle.
	 */
	Set<Classification> getAllClassifications();

	/**
	 * Returns all classified species names managed by this oracle.
	 */
	Set<String> getAllClassifiedSpeciesNames();
}
