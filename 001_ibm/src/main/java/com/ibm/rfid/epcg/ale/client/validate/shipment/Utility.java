package com.ibm.rfid.epcg.ale.client.validate.shipment;

import com.ibm.rfid.epcg.ale.core.ale.ECBoundarySpec;
import com.ibm.rfid.epcg.ale.core.ale.ECFilterSpec;
import com.ibm.rfid.epcg.ale.core.ale.ECReport;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroup;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroupList;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroupListMember;
import com.ibm.rfid.epcg.ale.core.ale.ECReportOutputSpec;
import com.ibm.rfid.epcg.ale.core.ale.ECReportSetSpec;
import com.ibm.rfid.epcg.ale.core.ale.ECReportSpec;
import com.ibm.rfid.epcg.ale.core.ale.ECReports;
import com.ibm.rfid.epcg.ale.core.ale.ECSpec;
import com.ibm.rfid.epcg.ale.core.rw.ECFieldSpec;
import com.ibm.rfid.epcg.ale.core.rw.ECFilterListMember;
import com.ibm.rfid.epcg.ale.core.rw.ECIncludeExclude;
import com.ibm.rfid.epcg.ale.core.rw.ECTime;
import com.ibm.rfid.epcg.ale.core.rw.ECTimeUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Contains helper methods.
 */
public class Utility {
	/**
	 * Creates and returns a <code>ECBoundarySpec</code> instance whose
	 * <code>stableSetInterval</code> field value is 3000 ms.
	 * @return the new <code>ECBoundarySpec</code> instance.
	 */
	public static ECBoundarySpec newBoundarySpec() {
		return newBoundarySpec(3000L);
	}

	/**
	 * Creates and returns a <code>ECBoundarySpec</code> instance whose
	 * <code>stableSetInterval</code> field has the given value.
	 * @param stableSetInterval Stable set interval in milliseconds.
	 * @return the new <code>ECBoundarySpec</code> instance.
	 */
	public static ECBoundarySpec newBoundarySpec(long stableSetInterval) {
		// The interval is always in milliseconds; for example 3000 gives a 3 second stable set
		// interval.
		ECTime time = new ECTime(stableSetInterval, ECTimeUnit.MILLISECONDS);
		return new ECBoundarySpec.Builder()
			.stableSetInterval(time)
			.build();
	}

	/**
	 * Returns a <code>ECReportSpec</code> instance named after the package
	 * level's id, containing an <code>INCLUDE</code> filter on field
	 * <code>epc</code> with the EPC pattern URIs of the package level and all
	 * its children. The same pattern URIs are added to the given
	 * <code>excludeFilterPatterns</code> collection.
	 * @param packageLevel Package level whose tags are converted to patterns.
	 * @param excludeFilterPatterns Collection of URIs to exclude from the
	 * unexpected tags report.
	 * @return The new report spec instance.
	 */
	public static ECReportSpec toEcReportSpec(PackageLevel packageLevel, Collection excludeFilterPatterns) {
		ECFieldSpec fieldSpec = new ECFieldSpec.Builder("epc").build();
		Collection patternList = toEpcPatternUris(packageLevel);
		// The include patterns are also recorded for the UnexpectedTags exclude filter, so tags
		// matched by any package report are not reported again as unexpected.
		excludeFilterPatterns.addAll(patternList);
		ECFilterListMember filterListMember = new ECFilterListMember(ECIncludeExclude.INCLUDE, fieldSpec, (String[])patternList.toArray(new String[patternList.size()]));
		ECFilterSpec filterSpec = new ECFilterSpec(new ECFilterListMember[] {filterListMember});
		ECReportOutputSpec reportOutputSpec = new ECReportOutputSpec.Builder()
			.includeTag(true)
			.includeCount(true)
			.build();
		// The report is named by package id, and validate() later looks the report up by that same
		// id.
		return new ECReportSpec.Builder(packageLevel.getId(), ECReportSetSpec.CURRENT, reportOutputSpec)
			.filterSpec(filterSpec)
			.build();
	}

	/**
	 * Returns a collection of <code>ECReportSpec</code> objects corresponding
	 * to the given top-level package <code>packageLevel</code>, followed by an
	 * <code>UnexpectedTags</code> report spec excluding all expected tags.
	 * @param packageLevel Top-level package level to convert.
	 * @return A collection of <code>ECReportSpec</code> instances.
	 */
	public static Collection toEcReportSpecs(PackageLevel packageLevel) {
		Collection reportSpecs = new ArrayList();
		Collection excludeFilterPatterns = new ArrayList();
		toEcReportSpecs(packageLevel, reportSpecs, excludeFilterPatterns);
		ECFieldSpec fieldSpec = new ECFieldSpec.Builder("epc").build();
		// Built only after the recursive walk, so the exclude list already holds every expected
		// tag and pattern.
		ECFilterListMember filterListMember = new ECFilterListMember(ECIncludeExclude.EXCLUDE, fieldSpec, (String[])excludeFilterPatterns.toArray(new String[excludeFilterPatterns.size()]));
		ECFilterSpec filterSpec = new ECFilterSpec(new ECFilterListMember[] {filterListMember});
		ECReportOutputSpec reportOutputSpec = new ECReportOutputSpec.Builder()
			.includeTag(true)
			.includeCount(true)
			.build();
		// The name must match the "UnexpectedTags" lookup in validate().
		reportSpecs.add(new ECReportSpec.Builder("UnexpectedTags", ECReportSetSpec.CURRENT, reportOutputSpec)
			.filterSpec(filterSpec)
			.build());
		return reportSpecs;
	}

	/**
	 * Adds an <code>ECReportSpec</code> instance to the given collection for
	 * the package level if it has tags, otherwise recurses into its child
	 * package levels.
	 * @param packageLevel Top-level package level holding the package level
	 * tree to convert.
	 * @param reportSpecs Collection of <code>ECReportSpec</code> instances.
	 * @param excludeFilterPatterns Collection of URIs to use in the EXCLUDE
	 * report spec for unexpected tag reporting.
	 */
	public static void toEcReportSpecs(PackageLevel packageLevel, Collection reportSpecs, Collection excludeFilterPatterns) {
		String[] epcs = packageLevel.getTags();
		// A level with its own tags gets one report covering its whole subtree, so its children
		// get no separate reports.
		if (epcs.length > 0) {
			reportSpecs.add(toEcReportSpec(packageLevel, excludeFilterPatterns));
			// Raw tag URIs are excluded alongside the pattern forms already added by
			// toEcReportSpec.
			excludeFilterPatterns.addAll(Arrays.asList(epcs));
		} else {
			PackageLevel[] packageLevels = packageLevel.getPackageLevels();
			for (int i = 0; i < packageLevels.length; ++i) {
				PackageLevel next = packageLevels[i];
				toEcReportSpecs(next, reportSpecs, excludeFilterPatterns);
			}
		}
	}


	/**
	 * Converts the given validation command and additional data into
	 * an <code>ECSpec</code> instance.
	 * @param command Validation command carrying the package level and
	 * logical reader names.
	 * @param stableSetInterval Stable set interval in milliseconds.
	 * @param includeSpecInReports <code>true</code> if the reports should
	 * include the original ECSpec, <code>false</code> otherwise.
	 * @param controlLogicalReaders Value of the spec's
	 * <code>controlLogicalReaders</code> property.
	 * @return The corresponding <code>ECSpec</code> instance.
	 */
	public static ECSpec toEcSpec(
		AddShipmentCommand command,
		long stableSetInterval,
		boolean includeSpecInReports,
		boolean controlLogicalReaders)
	{
		String[] logicalReaders = command.getLogicalReaders();
		ECBoundarySpec boundarySpec = newBoundarySpec(stableSetInterval);
		// The report specs follow the same tree walk as validate(), so each report id matches a
		// package level with tags.
		Collection reportSpecs = toEcReportSpecs(command.getPackageLevel());
		return new ECSpec.Builder(logicalReaders, boundarySpec, (ECReportSpec[])reportSpecs.toArray(new ECReportSpec[reportSpecs.size()]))
			.includeSpecInReports(includeSpecInReports)
			.controlLogicalReaders(controlLogicalReaders)
			.build();
	}

	/**
	 * Returns a Collection containing the EPC pattern URIs corresponding to
	 * the {@link PackageLevel#getTags() tags} of the given package level and
	 * all its children.
	 * @param packageLevel Package level whose tags are converted.
	 * @return The collection of tag URIs whose <code>tag</code> substrings are
	 * converted to <code>pat</code>.
	 */
	public static Collection toEpcPatternUris(PackageLevel packageLevel) {
		Collection result = new ArrayList();
		toEpcPatternUris(packageLevel, result);
		return result;
	}

	/**
	 * Adds the EPC pattern URIs of each of the given package levels and their
	 * children to the given collection.
	 * @param packageLevels Package levels whose tags are converted.
	 * @param returnCollectionObject Collection instance to populate with the tag
	 * patterns.
	 */
	public static void toEpcPatternUris(PackageLevel[] packageLevels, Collection returnCollectionObject) {
		for (int i = 0; i < packageLevels.length; ++i) {
			toEpcPatternUris(packageLevels[i], returnCollectionObject);
		}
	}

	/**
	 * Converts the <code>packageLevel</code> argument tags' URIs, replacing the
	 * first <code>tag</code> substring with <code>pat</code>, and adds the
	 * converted URIs to the given collection, then does the same for the
	 * child package levels.
	 * @param packageLevel Package level whose tags are converted.
	 * @param returnCollectionObject Collection instance to populate with the tag
	 * patterns.
	 */
	public static void toEpcPatternUris(PackageLevel packageLevel, Collection returnCollectionObject) {
		String[] epcs = packageLevel.getTags();
		for (int i = 0; i < epcs.length; ++i) {
			String epc = epcs[i];
			// Only the first "tag" occurrence is replaced; for example "urn:epc:tag:sgtin-96:..."
			// becomes "urn:epc:pat:sgtin-96:...". A URI without "tag" gives start -1 and the
			// replace throws.
			int start = epc.indexOf("tag");
			int end = start + 3;
			returnCollectionObject.add(new StringBuffer(epc.length())
				.append(epc)
				.replace(start, end, "pat")
				.toString());
		}
		// Children are walked even when this level has tags, so the patterns cover the whole
		// subtree.
		toEpcPatternUris(packageLevel.getPackageLevels(), returnCollectionObject);
	}


	/**
	 * Returns a user-readable representation of the array contents.
	 * @param objects Objects to add to the string in order.
	 * @return User-readable representation of the array contents.
	 */
	public static String toString(Object[] objects) {
		int length = objects.length;
		StringBuffer buffer = new StringBuffer();
		buffer.append('[');
		if (length > 0) {
			// String.valueOf writes "null" for a null first element; append does the same for the
			// rest.
			buffer.append(String.valueOf(objects[0]));
			for (int i = 1; i < length; ++i) {
				buffer.append(", ");
				buffer.append(objects[i]);
			}
		}
		buffer.append(']');
		return buffer.toString();
	}

	/**
	 * Returns the <code>PackageLevelResult</code> instances for the given
	 * package level tree and reports.
	 */
	public static Collection validate(PackageLevel packageLevel, ECReports reports, boolean unexpectedTagsAreRelevant) {
		Collection result = new ArrayList();
		validate(packageLevel, reports, result, unexpectedTagsAreRelevant);
		return result;
	}


	/**
	 * Adds a <code>PackageLevelResult</code> instance for the given
	 * <code>packageLevel</code> to the given Collection if it has tags,
	 * otherwise recurses into its child package levels.
	 * @param packageLevel Top-level package level to use for validation.
	 * @param reports Reports to use for validation.
	 * @param packageLevelResults Collection of <code>PackageLevelResult</code>
	 * instances in which to add the new result.
	 * @param unexpectedTagsAreRelevant <code>true</code> if the EPC tags 
	 * reported by the <code>reports</code> parameter value that aren't contained
	 * in the <code>packageLevel</code> parameter value are relevant for
	 * validation.
	 */
	public static void validate(PackageLevel packageLevel, ECReports reports, Collection packageLevelResults, boolean unexpectedTagsAreRelevant) {
		String[] epcs = packageLevel.getTags();
		if (epcs.length > 0) {
			// A missing report for a level means no result is added for it, so the report can hold
			// fewer results than levels.
			ECReport report = reports.getReport(packageLevel.getId());
			if (report == null) {
				return;
			}
			// The null group name selects the default group, as the specs define no grouping.
			ECReportGroup group = report.getGroup(null);
			ECReportGroupList list = group.getList();
			if (list == null) {
				return;
			}
			ECReportGroupListMember[] members = list.getMembers();
			Collection tags = new ArrayList(members.length);
			for (int i = 0; i < members.length; ++i) {
				tags.add(members[i].getTag());
			}
			// Stays null when no UnexpectedTags report or list is present, as distinct from an
			// empty array.
			String[] unexpectedTags = null;
			// The same unexpected tags are attached to every level's result, not split per level.
			report = reports.getReport("UnexpectedTags");
			if (report != null) {
				group = report.getGroup(null);
				list = group.getList();
				if (list != null) {
					members = list.getMembers();
					Collection unexpectedTagList = new ArrayList(members.length);
					for (int i = 0; i < members.length; ++i) {
						unexpectedTagList.add(members[i].getTag());
					}
					unexpectedTags = (String[])unexpectedTagList.toArray(new String[unexpectedTagList.size()]);
				}
			}
			
			packageLevelResults.add(new PackageLevelResult.Builder()
				.packageLevel(packageLevel)
				.tags((String[])tags.toArray(new String[tags.size()]))
				.unexpectedTags(unexpectedTags)
				.unexpectedTagsAreRelevant(unexpectedTagsAreRelevant)
				.build());
		} else {
			PackageLevel[] packageLevels = packageLevel.getPackageLevels();
			for (int i = 0; i < packageLevels.length; ++i) {
				validate(packageLevels[i], reports, packageLevelResults, unexpectedTagsAreRelevant);
			}
		}
	}
}
