/*
 * Holds one taxonomy row as plain String properties: rank names, a provenance string per rank, and
 * review, change and validation text. All values are stored exactly as given, with no parsing or
 * checks. Identity is the pair of verbatim species name and nomenclatural code, compared ignoring
 * case; equals and hashCode share this rule, so rows that differ only in letter case collapse to
 * one entry in a hash set. isSynonym applies the same rule to the accepted name instead, and
 * getScientificName joins genus and specific epithet. The CSV loader maps header columns onto
 * these property names, so renaming a setter stops that column from being filled.
 */
package org.cytetor;

import java.util.Locale;

/**
 * Taxonomic classification data.
 * 
 */
public class Classification {

	/**
	 * Set membership depends only on verbatimSpecies and nomenclaturalCode; the other rank fields
	 * are carried along and never compared.
	 */
	private String	acceptedSpecies;
	/**
	 * Backs the CSV column "Class", which the loader maps to the property name clazz instead of
	 * the lower-cased header.
	 */
	private String	clazz;
	private String	family;
	private String	genus;
	private String	kingdom;
	private String	nomenclaturalCode;
	private String	order;
	private String	phylum;
	private String	specificEpithet;
	private String	subfamily;
	private String	subgenus;
	private String	suborder;
	private String	verbatimSpecies;
	/**
	 * One provenance string per rank field, filled from the matching column with a Source suffix,
	 * e.g. ClassSource into classSource.
	 */
	private String	classSource;
	private String	familySource;
	private String	genusSource;
	private String	kingdomSource;
	private String	orderSource;
	private String	phylumSource;
	private String	specificEpithetSource;
	private String	subfamilySource;
	private String	subgenusSource;
	private String	suborderSource;
	private String	verbatimSpeciesSource;

	/**
	 * Kept as the raw column text rather than as booleans, so whatever the file holds is stored
	 * unchanged.
	 */
	private String	isMarine;
	private String	isTerrestrial;
	private String	comments;
	private String	reviewedBy;
	/**
	 * Review, change and validation dates are plain strings; no date format is checked or parsed.
	 */
	private String	reviewDate;
	private String	notes;
	private String	status;
	private String	changedBy;
	private String	changeDate;
	private String	validation;
	private String	validatedBy;
	private String	validationDate;
	private String	stability;

	@Override
	public boolean equals(final Object other) {
		// Anything that is not a Classification, including null, yields false because the
		// instanceof test fails.
		boolean isEqual = false;
		if (other instanceof Classification) {
			final Classification c = (Classification) other;
			// This object's verbatimSpecies and nomenclaturalCode must be non-null because they
			// are dereferenced; the other object's values may be null and then compare unequal.
			// Example: "Prunella vulgaris" with "ICBN" equals "PRUNELLA VULGARIS" with "icbn", but
			// not the same name under "ICZN".
			isEqual = verbatimSpecies.equalsIgnoreCase(c.getVerbatimSpecies())
					&& nomenclaturalCode.equalsIgnoreCase(c
							.getNomenclaturalCode());
		}
		return isEqual;
	}

	/**
	 * Hashes the same two fields as equals, lower-cased, so that equal classifications share a
	 * bucket in the oracle's hash sets.
	 */
	@Override
	public int hashCode() {
		// Lower-casing before hashing is what keeps hashCode consistent with equals: without it,
		// "ICBN" and "icbn" would be equal yet could land in different buckets.
		return 31 * verbatimSpecies.toLowerCase(Locale.ROOT).hashCode()
				+ nomenclaturalCode.toLowerCase(Locale.ROOT).hashCode();
	}

	public String getAcceptedSpecies() {
		return acceptedSpecies;
	}

	public String getClazz() {
		return clazz;
	}

	public String getFamily() {
		return family;
	}

	public String getGenus() {
		return genus;
	}

	public String getKingdom() {
		return kingdom;
	}

	public String getNomenclaturalCode() {
		return nomenclaturalCode;
	}

	public String getOrder() {
		return order;
	}

	public String getPhylum() {
		return phylum;
	}

	/**
	 * Scientific name, based on genus and specific epithet.
	 */
	public String getScientificName() {
		// String.valueOf and StringBuilder.append both render a null part as "null", so a missing
		// genus gives "null ernesti". Infraspecific parts are not included, so the row "Coeliades
		// ernesti tobe" yields "Coeliades ernesti".
		return new StringBuilder(String.valueOf(genus)).append(" ").append(
				specificEpithet).toString();
	}

	public String getSpecificEpithet() {
		return specificEpithet;
	}

	public String getSubfamily() {
		return subfamily;
	}

	public String getSubgenus() {
		return subgenus;
	}

	public String getSuborder() {
		return suborder;
	}

	public String getVerbatimSpecies() {
		return verbatimSpecies;
	}

	/**
	 * Returns true if the specified classification is a synonym. Two names are
	 * synonyms if they have the same accepted name and nomenclatural code.
	 */
	public boolean isSynonym(final Classification other) {
		// Compares accepted names, not verbatim names, ignoring case. This object's
		// acceptedSpecies and nomenclaturalCode, and the argument itself, must be non-null. Two
		// rows with different verbatim names but one accepted name and code are synonyms yet not
		// equal, as the test expects for the two Coeliades ernesti rows.
		final boolean isSynonym = acceptedSpecies.equalsIgnoreCase(other
				.getAcceptedSpecies())
				&& nomenclaturalCode.equalsIgnoreCase(other
						.getNomenclaturalCode());

		return isSynonym;
	}

	public void setAcceptedSpecies(final String aspecies) {
		acceptedSpecies = aspecies;
	}

	public void setClazz(final String clazz) {
		this.clazz = clazz;
	}

	public void setFamily(final String family) {
		this.family = family;
	}

	public void setGenus(final String genus) {
		this.genus = genus;
	}

	public void setKingdom(final String kingdom) {
		this.kingdom = kingdom;
	}

	public void setNomenclaturalCode(final String nomenclaturalCode) {
		this.nomenclaturalCode = nomenclaturalCode;
	}

	public void setOrder(final String order) {
		this.order = order;
	}

	public void setPhylum(final String phylum) {
		this.phylum = phylum;
	}

	public void setSpecificEpithet(final String specificEpithet) {
		this.specificEpithet = specificEpithet;
	}

	public void setSubfamily(final String subfamily) {
		this.subfamily = subfamily;
	}

	public void setSubgenus(final String subgenus) {
		this.subgenus = subgenus;
	}

	public void setSuborder(final String suborder) {
		this.suborder = suborder;
	}

	public void setVerbatimSpecies(final String vspecies) {
		verbatimSpecies = vspecies;
	}

	public void setIsMarine(final String isMarine) {
		this.isMarine = isMarine;
	}

	public String getIsMarine() {
		return isMarine;
	}

	public void setIsTerrestrial(final String isTerrestrial) {
		this.isTerrestrial = isTerrestrial;
	}

	public String getIsTerrestrial() {
		return isTerrestrial;
	}

	public void setComments(final String comments) {
		this.comments = comments;
	}

	public String getComments() {
		return comments;
	}

	public void setReviewedBy(final String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewDate(final String reviewDate) {
		this.reviewDate = reviewDate;
	}

	public String getReviewDate() {
		return reviewDate;
	}

	public void setNotes(final String notes) {
		this.notes = notes;
	}

	public String getNotes() {
		return notes;
	}

	public void setStatus(final String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setChangedBy(final String changedBy) {
		this.changedBy = changedBy;
	}

	public String getChangedBy() {
		return changedBy;
	}

	public void setChangeDate(final String changeDate) {
		this.changeDate = changeDate;
	}

	public String getChangeDate() {
		return changeDate;
	}

	public void setValidation(final String validation) {
		this.validation = validation;
	}

	public String getValidation() {
		return validation;
	}

	public void setValidatedBy(final String validatedBy) {
		this.validatedBy = validatedBy;
	}

	public String getValidatedBy() {
		return validatedBy;
	}

	public void setValidationDate(final String validationDate) {
		this.validationDate = validationDate;
	}

	public String getValidationDate() {
		return validationDate;
	}

	@Override
	public String toString() {
		// Returns the verbatim name as stored, in its original case, or null if none was set.
		return verbatimSpecies;
	}

	public void setClassSource(final String classSource) {
		this.classSource = classSource;
	}

	public String getClassSource() {
		return classSource;
	}

	public void setFamilySource(final String familySource) {
		this.familySource = familySource;
	}

	public String getFamilySource() {
		return familySource;
	}

	public void setGenusSource(final String genusSource) {
		this.genusSource = genusSource;
	}

	public String getGenusSource() {
		return genusSource;
	}

	public void setKingdomSource(final String kingdomSource) {
		this.kingdomSource = kingdomSource;
	}

	public String getKingdomSource() {
		return kingdomSource;
	}

	public void setOrderSource(final String orderSource) {
		this.orderSource = orderSource;
	}

	public String getOrderSource() {
		return orderSource;
	}

	public void setPhylumSource(final String phylumSource) {
		this.phylumSource = phylumSource;
	}

	public String getPhylumSource() {
		return phylumSource;
	}

	public void setSpecificEpithetSource(final String specificEpithetSource) {
		this.specificEpithetSource = specificEpithetSource;
	}

	public String getSpecificEpithetSource() {
		return specificEpithetSource;
	}

	public void setSubfamilySource(final String subfamilySource) {
		this.subfamilySource = subfamilySource;
	}

	public String getSubfamilySource() {
		return subfamilySource;
	}

	public void setSubgenusSource(final String subgenusSource) {
		this.subgenusSource = subgenusSource;
	}

	public String getSubgenusSource() {
		return subgenusSource;
	}

	public void setSuborderSource(final String suborderSource) {
		this.suborderSource = suborderSource;
	}

	public String getSuborderSource() {
		return suborderSource;
	}

	public void setVerbatimSpeciesSource(final String verbatimSpeciesSource) {
		this.verbatimSpeciesSource = verbatimSpeciesSource;
	}

	public String getVerbatimSpeciesSource() {
		return verbatimSpeciesSource;
	}

	public void setStability(final String stability) {
		this.stability = stability;
	}

	public String getStability() {
		return stability;
	}
}
