package com.ibm.atlas.dataaccess;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.dbaccess.ConnectionManager;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBEvacView;
import com.ibm.atlas.dbaccess.DBReplayTables;
import com.ibm.atlas.dbaccess.DBTag2Zone;
import com.ibm.atlas.dbaccess.DBZoneCounts;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AtlasTagDisplay extends AtlasObject 
{
	static final String cpr = "Licensed Materials - Property of Examplesoft\r\n" +
			   "\r\n" +
			   "(C) Copyright Examplesoft 2005, 2007 All Rights Reserved.\r\n" +
			   "\r\n" +
			   "US Government Users Restricted Rights - Use, duplication or\r\n" +
			   "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
			   "Examplesoft\r\n";

	private DBTag2Zone dbTag2Zone = null;
	private DBCurrentTag dbCurrentTag = null;
	private DBZoneCounts dbZoneCounts = null;
	private DBEvacView dbEvacView = null;

	public AtlasTagDisplay() throws AtlasDBException {
		dbTag2Zone = new DBTag2Zone();
		// The false argument is passed as given; what it controls is decided inside DBCurrentTag.
		dbCurrentTag = new DBCurrentTag(false);
		dbZoneCounts = new DBZoneCounts();
		dbEvacView = new DBEvacView();
	}		
	
	/**
	 * Returns the current tags matching the filter attributes, or the historical
	 * tags from the replay tables if a timestamp is given.
	 * 
	 * @return the list of tags that satisfy the parameters
	 * 
	 */
	public List getTags(Timestamp timeStamp, Integer areaId, Integer classId, 
						String tagId, boolean isEvacMode, Timestamp prevRequestTimestamp, String slotID, DBReplayTables dbReplayTables) throws AtlasDBException {
		final String method = "getTags";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}			

		List resultList = null;
		// A null timestamp selects the live tables; any other value reads the replay tables for
		// that instant, through the slot and replay tables passed in.
		if (timeStamp == null) {
			resultList = getCurrentTags(areaId, classId, tagId, isEvacMode, prevRequestTimestamp);
		} else {
			resultList = getHistoricalTags(timeStamp, areaId, classId, tagId, isEvacMode, slotID, dbReplayTables);
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}					
		return resultList;
	}

	/**
	 * Returns the max timestamp of CurrentTag table
	 */
	public Timestamp getMaxTimeStamp() {
		final String method = "getMaxTimeStamp";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}					
		
		Timestamp result = null;
		// The constructor always sets dbCurrentTag, so this test only matters if the field is
		// cleared later; when it is null, the result is null.
		if (dbCurrentTag != null) {
			result = dbCurrentTag.getMaxTimeStamp();
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}					
		return result;
	}

	public synchronized List getDeletedTags(Integer areaId, Timestamp prevRequestTimestamp) throws AtlasDBException 
	{
		final String method = "getDeletedTags";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}			

		List tagList = dbTag2Zone.findDeletedHistoricalTag2Zones(prevRequestTimestamp, areaId);

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}					
		return tagList;
   }

/**
 * Returns the current tags matching the filter attributes, using the
 * evacuation view when evacuation mode is on.
 * 
 * @return the list of current tags that satisfy the parameters
 * 
 */
	private synchronized List getCurrentTags(Integer areaId, Integer classId, 
							String tagId, boolean isEvacMode, Timestamp prevRequestTimestamp) throws AtlasDBException
	{
		final String method = "getCurrentTags";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}			

		List tagList = null;
		// In both modes the area, class and tag ID filters are checked in that order, so a class
		// ID wins over a tag ID when both are given.
		if (!isEvacMode) {
			if (areaId != null) {
				if (classId != null) {
					tagList = dbCurrentTag.findByAreaAndClassIdAndPreviousRequestTimestamp(areaId, classId, prevRequestTimestamp);
				} else if (tagId != null) {
					tagList = dbCurrentTag.findByAreaAndTagId(areaId, tagId);
				} else {
					tagList = dbCurrentTag.findByZoneIDAndPreviousRequestTimestamp(areaId, prevRequestTimestamp);
				}
			} else {
				if (classId != null) {
					tagList = dbCurrentTag.findByClassId(classId);
				} else if (tagId != null) {
					// findByTagId returns a single tag, which is wrapped so that callers always
					// get a list, empty when the tag is not found.
					CurrentTag tag = dbCurrentTag.findByTagId(tagId);
					tagList = new ArrayList();
					if (tag != null) {
						tagList.add(tag);						
					}
				} else {
					tagList = dbCurrentTag.findAll();
				}
			}
		} else {
			// Evacuation Mode is on
			if (areaId != null) {
				if (classId != null) {
					tagList = dbEvacView.findByAreaIDAndClassIDAndPreviousTimestamp(areaId, classId, prevRequestTimestamp);
				} else if (tagId != null) {
					tagList = dbEvacView.findByAreaIDAndTagID(areaId, tagId);
				} else {
					tagList = dbEvacView.findByAreaIDAndPreviousTimestamp(areaId, prevRequestTimestamp);
				}
			} else {
				// In evacuation mode, results are filtered only by area; with no area the list is
				// empty even if a class or tag ID was given.
				tagList = new ArrayList();				
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}					
		return tagList;	
	}

	public synchronized List getHistoricalTags(Timestamp timeStamp, Integer areaId, Integer classId, 
			String tagId, boolean isEvacMode, String slotID, DBReplayTables dbReplayTables) throws AtlasDBException {
		final String method = "getHistoricalTags";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}					

		List result = new ArrayList();
		// The empty list created just before this is replaced by the replay tables' result, so
		// that result is what the caller receives, null included.
		result = dbReplayTables.getHistoricalTags(timeStamp, areaId, classId, tagId, isEvacMode, slotID);
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}					
		return result;
	}
	
	public synchronized List getZoneCounts(Timestamp timeStamp, Integer areaId, Integer classId,
			String tagId, String slotID, DBReplayTables dbReplayTables) throws AtlasDBException
	{
		final String method = "getZoneCounts";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}			

		List resultList = null;
		if (timeStamp == null) {
			resultList = getCurrentZoneCounts(areaId, classId, tagId);		
		} else {
			resultList = getHistoricalZoneCounts(timeStamp, areaId, classId, tagId, slotID, dbReplayTables);
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}					

		return resultList;		
   }
	
	private synchronized List getCurrentZoneCounts(Integer areaId, Integer classId,
			String tagId) throws AtlasDBException {
		
		final String method = "getCurrentZoneCounts";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}			

		List zoneCountList = null;

		try {
			// The catch passes the exception on as it was thrown, so trace exit is not logged when
			// the lookup fails.
			zoneCountList = dbZoneCounts.getZoneCounts(areaId, classId, tagId);
		} catch (AtlasDBException dbEx) {
			throw dbEx;						
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}					
		return zoneCountList;
	}
	
	private synchronized List getHistoricalZoneCounts(Timestamp timeStamp,
			Integer areaId, Integer classId, String tagId, String slotID, DBReplayTables dbReplayTables) throws AtlasDBException {

		final String method = "getHistoricalZoneCounts";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}								
		
		List zoneCountList = new ArrayList();
		zoneCountList = dbReplayTables.getHistoricalZoneCounts(timeStamp, areaId, classId, tagId, slotID);
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}					
		return zoneCountList;
	}
	
	/**
		tagID - ID of tag for which history is requested
		label - associated label for tag, if any
		areaID - area to which tag is associated
		startTime - beginning of history search
		endTime - end of the history search, may be null
		maxResults - maximum number of entries to return; if the history is longer,
		entries are picked at even steps across the whole list.
		Algorithm:
		1. Get all entries from CURRENTTAG table
		2. Get the T2Z entries associated with the first tag.
		3. Determine period during which tag was in area, based on the create/
		 delete events of the T2Z entries (immediate or delayed start).
		4. Collect CURRENTTAG entries for this period, switching tags when
		 the tag ID changes.
	*/
	public List<CurrentTag> getTagHistory(String tagID, String label, int areaID, Timestamp startTime, Timestamp endTime, long maxResults) 
			throws AtlasDBException
	{
			// The trace name here is the one used by getHistoricalZoneCounts, so trace output for
			// this method shows up under that name.
			final String method = "getHistoricalZoneCounts";
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceEntry(this, method);
				// startTime must not be null when trace is on, because its time is read here; a
				// null endTime is logged as -1.
				RuntimeLogger.singleton().trace(this, method, "AtlasTagDisplay:getTagHistory() for interval [" + 
						startTime.getTime() + "," + (endTime != null ? endTime.getTime() : -1L) + "]");
			}
			
			List<CurrentTag> tagEntryList = new ArrayList<CurrentTag>();
			boolean finished = false;
			int ctStartIndex = 0;
			int ctEntryListLength = 0;
			CurrentTag tag;
			List ctEntryList = dbCurrentTag.getTagHistory(tagID, label, areaID, startTime, endTime);
			ctEntryListLength = ctEntryList.size();
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: " + ctEntryListLength + " is history length.");
			}
			
			if (ctEntryListLength > 0) {
				boolean searchInAreaInterval = true;
				int t2zStartIndex = 0;
				List t2zEntryList;
				TagZoneRel tar;
				// Both bounds start at the epoch, so no CURRENTTAG entry falls inside the interval
				// until one has been set.
				Timestamp inTime = new Timestamp(0L);
				Timestamp outTime = new Timestamp(0L);
				
				// The tag-to-zone lookup uses the tag ID of the first CURRENTTAG entry, which
				// replaces the tagID that was passed in.
				tag = (CurrentTag)ctEntryList.get(0);
				tagID = tag.getTagId();
				t2zEntryList = dbTag2Zone.getTagHistory(tagID, areaID, startTime, endTime);
				while (!finished) {
					// first retrieve interval for tag in area
					while (searchInAreaInterval && (t2zEntryList.size() == 0 || t2zStartIndex < t2zEntryList.size())) {
						// The loop condition also admits an empty list, so the else branch below
						// handles a tag that has no tag-to-zone entries.
						if (t2zEntryList.size() > 0) {
							if (RuntimeLogger.singleton().isTraceEnabled()) {
								RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: " + t2zEntryList.size()
										+ " entries found for " + tagID);
							}
							tar = (TagZoneRel)t2zEntryList.get(t2zStartIndex);
							// A 'C' event is taken to open the tag's stay in the area, and the
							// next 'D' event closes it.
							if (tar.getCrud() == 'C') {
								// start found immediately
								if (RuntimeLogger.singleton().isTraceEnabled()) {
									RuntimeLogger.singleton().trace(this, method, 
											"TAG_HISTORY: Immediate start for tag " + tagID);
								}
								inTime = tar.getCredat();
								// If no 'D' event follows, the stay is treated as still open and
								// ends at the present time.
								t2zStartIndex = getNextOccurrenceOfEvent(t2zEntryList, t2zStartIndex, 'D');
								// This test is only reached with a 'C' at the current index, so a
								// 'D' found afterwards sits at index 1 or later, and the test is
								// false only when the search returns -1.
								if (t2zStartIndex > 0) {
									tar = (TagZoneRel)t2zEntryList.get(t2zStartIndex);
									if (RuntimeLogger.singleton().isTraceEnabled()) {
										RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: TAR 2 = " + tar.toString());
									}
									outTime = tar.getCredat();
									// Moving one past the 'D' event makes the next interval search
									// start after it.
									t2zStartIndex++; // look for next occurrence of event following this one
								} else {
									outTime = new Timestamp(System.currentTimeMillis());
								}
								searchInAreaInterval = false;
							} else {
								// need to find next start
								if (RuntimeLogger.singleton().isTraceEnabled()) {
									RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: Delayed start for tag " + tagID);
								}
								// When the list opens with a 'D' or another non-'C' event, the
								// entries before the first 'C' carry no stay in the area and are
								// skipped.
								t2zStartIndex = getNextOccurrenceOfEvent(t2zEntryList, t2zStartIndex, 'C');
								// The search starts at the current index, so a 'C' found at index
								// 0 would also fail this test; here the entry at the current index
								// is never a 'C', so that case cannot arise.
								if (t2zStartIndex > 0) {
									tar = (TagZoneRel)t2zEntryList.get(t2zStartIndex);
									if (RuntimeLogger.singleton().isTraceEnabled()) {
										RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: TAR 3 = " + tar.toString());
									}
									inTime = tar.getCredat();
									t2zStartIndex++; // look for next occurrence of event following this one
									// now find next event to establish duration
									t2zStartIndex = getNextOccurrenceOfEvent(t2zEntryList, t2zStartIndex, 'D');
									if (t2zStartIndex > 0) {
										tar = (TagZoneRel)t2zEntryList.get(t2zStartIndex);
										if (RuntimeLogger.singleton().isTraceEnabled()) {
											RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: TAR 3 = " + tar.toString());
										}
										outTime = tar.getCredat();
										t2zStartIndex++; // look for next occurrence of event following this one
									} else {
										outTime = new Timestamp(System.currentTimeMillis());
									}
									searchInAreaInterval = false;
								} else {
									// went to end of T2Z table before we found an "in"
									// event - skip over to next tag, if any
									if (RuntimeLogger.singleton().isTraceEnabled()) {
										RuntimeLogger.singleton().trace(this, method, 
												"TAG_HISTORY: No start for tag " + tagID);
									}
									// A non-null label means several tag IDs may share the
									// history, so the walk goes on to the next tag; with a null
									// label the single tag's history is finished here.
									if (label != null) { // not just a single tag being queried
										ctStartIndex = getNextTagIDSwitch(ctEntryList, ctStartIndex, tagID);
										if (ctStartIndex > 0) {
											tag = (CurrentTag)ctEntryList.get(ctStartIndex);
											tagID = tag.getTagId();
											// startTime is reused for the new tag, so later
											// tag-to-zone lookups start at that tag's first
											// CURRENTTAG entry instead of at the caller's start
											// time.
											startTime = tag.getCredat(); // note param reassignment
											ctStartIndex++; // look for next entry following this one
											if (RuntimeLogger.singleton().isTraceEnabled()) {
												RuntimeLogger.singleton().trace(this, method, 
														"TAG_HISTORY: Tag switch to " + tagID);
											}
											// get the new t2z list for this tag, and continue
											t2zEntryList = dbTag2Zone.getTagHistory(tagID, areaID, startTime, endTime);
											t2zStartIndex = 0;
										} else {
											// no more tags in CURRENTTAG table to examine - just exit.
											if (RuntimeLogger.singleton().isTraceEnabled()) {
												RuntimeLogger.singleton().trace(this, method, 
														"TAG_HISTORY: Side exit 1");
											}
											return tagEntryList;
										}
									} else {
										// not a label being queried - just exit since we reached
										// end of T2Z.
										if (RuntimeLogger.singleton().isTraceEnabled()) {
											RuntimeLogger.singleton().trace(this, method, 
													"TAG_HISTORY: Side exit 2");
										}
										return tagEntryList;
									}
								}
							}
						} else {
							// No T2Z history found for tag - just move to next entry in 
							// CurrentTag
							if (RuntimeLogger.singleton().isTraceEnabled()) {
								RuntimeLogger.singleton().trace(this, method, 
								"TAG_HISTORY: No entries found for " + tagID);
							}
							if (label != null) { // not just a single tag being queried
								ctStartIndex = getNextTagIDSwitch(ctEntryList, ctStartIndex, tagID);
								if (ctStartIndex > 0) {
									tag = (CurrentTag)ctEntryList.get(ctStartIndex);
									tagID = tag.getTagId();
									startTime = tag.getCredat(); // note param reassignment
									ctStartIndex++; // look for next entry following this one
									if (RuntimeLogger.singleton().isTraceEnabled()) {
										RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: Tag switch to " + tagID);
									}
									// get the new t2z list for this tag, and continue
									t2zEntryList = dbTag2Zone.getTagHistory(tagID, areaID, startTime, endTime);
								} else {
									// no more tags in CURRENTTAG table to examine - just exit.
									if (RuntimeLogger.singleton().isTraceEnabled()) {
										RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: Side exit 3");
									}
									return tagEntryList;
								}
							} else {
								// not a label being queried - just exit.
								if (RuntimeLogger.singleton().isTraceEnabled()) {
									RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: Side exit 4");
								}
								return tagEntryList;
							}							
						}
					}
					// trace the current timeframe being examined
					if (RuntimeLogger.singleton().isTraceEnabled()) {
						RuntimeLogger.singleton().trace(this, method, 
								"TAG_HISTORY: Analyzing CURRENTTAG entries from " + 
								inTime.toString() + " to " + outTime.toString());
					}
					while (ctStartIndex < ctEntryListLength) {
						tag = (CurrentTag)ctEntryList.get(ctStartIndex);
						if (RuntimeLogger.singleton().isTraceEnabled()) {
							RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: Examining tag " 
									+ ctStartIndex + " =  " + tag.toString());
						}
						// we want all entries between inTime and outTime, inclusive of inTime and 
						// exclusive of outTime
						if (!tag.getCredat().before(inTime) && tag.getCredat().before(outTime)) {
							if (tagID.equals(tag.getTagId())) {
								tagEntryList.add(tag);
								ctStartIndex++; // look for next entry following this one
							} else {
								// A different tag ID inside the interval switches the walk to that
								// tag; ctStartIndex is left where it is so this same entry is
								// examined again against the new tag's interval.
								tagID = tag.getTagId();
								startTime = tag.getCredat(); // note param reassignment
								// NOTE: Do not increment ctStartIndex to avoid skipping
								// an entry for the new tag.
								// get the new t2z list for this tag, and continue
								t2zEntryList = dbTag2Zone.getTagHistory(tagID, areaID, startTime, endTime);
								t2zStartIndex = 0;
								// reset the flag so we get a new time interval
								searchInAreaInterval = true;
								break;
							}
						} else {
							// Entries before inTime are skipped one at a time; the first entry at
							// or after outTime ends the interval and is kept for the next one.
							if (tag.getCredat().before(outTime)) {
								ctStartIndex++; // look for next entry following this one
							} else {
								// we've exhausted the current time interval - now need to 
								// search for the next one
								searchInAreaInterval = true;
								break;
							}
						}
					}
					// The walk stops once every CURRENTTAG entry has been examined, or once a
					// non-empty tag-to-zone list has no event left after outTime; the interval
					// search returns -1 when no matching event is found. An empty list, of a tag
					// switched to above, goes on to the interval search, which moves to the next tag.
					if (ctStartIndex >= ctEntryListLength || t2zStartIndex < 0 || (t2zEntryList.size() > 0 && t2zStartIndex >= t2zEntryList.size())) {
						if (RuntimeLogger.singleton().isTraceEnabled()) {
							RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: Main exit 2");
						}
						finished = true;
					}
				}
			}
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: Extracted history length is " 
						+ tagEntryList.size());
			}
			// Lists of exactly maxResults entries also go through reduceResultList, which still
			// returns maxResults entries; a maxResults of zero or less turns the reduction off and
			// returns the whole history.
			if (maxResults > 0 && tagEntryList.size() >= maxResults) {
				tagEntryList = reduceResultList(tagEntryList, maxResults);
			}
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(this, method, "TAG_HISTORY: Delivered history length is " 
						+ tagEntryList.size());
			}			
			
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(this, method);
			}

			return tagEntryList;
	}
	
	private List<CurrentTag> reduceResultList(List<CurrentTag> inList, long maxResults) {
		final String method = "reduceResultList";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		List<CurrentTag> outList = new ArrayList<CurrentTag>();
		long size = inList.size();
		int hop = 0;
		// The step between picked entries is size / maxResults; for example 10 entries with
		// maxResults 4 give a step of 2.5, and the picks fall at indexes 0, 2, 5 and 7.
		float diff = (float)size / (float)maxResults;
		for (int idx = 0; idx < maxResults; idx++) {
			// Casting to int truncates, so the index never passes size - 1 while idx stays below
			// maxResults and maxResults is no larger than size.
			hop = (int)(diff * idx);
			// The index added in each round is computed in that round, so the picks run from
			// entry 0 up to (maxResults - 1) * diff, near the end of the list.
			outList.add(inList.get(hop));
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return outList;
	}
	
	/**
	 * Returns the index of the next entry from startIndex on whose CRUD
	 * event equals the given one, or -1 if none is found.
	 */
	private int getNextOccurrenceOfEvent(List inList, int startIndex, char event) {
		final String method = "getNextOccurrenceOfEvent";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		int newIndex = -1;
		TagZoneRel tar;

		int size = inList.size();
		for (int i = startIndex; i < size; i++) {
			tar = (TagZoneRel)inList.get(i);
			if (tar.getCrud() == event) {
				newIndex = i;
				break;
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return newIndex;
	}
	
	/**
	 * Returns the index of next tagID different than oldTagID. Returns -1
	 * if no new occurrence found. 
	 * 
	 * @param inList
	 * @param startIndex
	 * @param oldTagID
	 * @return index of the next different tag ID, or -1
	 */
	private int getNextTagIDSwitch(List inList, int startIndex, String oldTagID) {
		final String method = "getNextTagIDSwitch";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		int newIndex = -1;
		CurrentTag tag;
		int size = inList.size();
		for (int i = startIndex; i < size; i++) {
			tag = (CurrentTag)inList.get(i);
			if (! oldTagID.equals(tag.getTagId())) {
				newIndex = i;
				break;
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return newIndex;
	}
	
	public static void main(String [] args) 
	{
		try 
		{
			
			int zoneId = 1; 
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date refDate = sdf.parse("2006/07/29 08:00:00");
			long tsLong = refDate.getTime();
			long tsEnd = tsLong + 100000L;
			
			long startTime  = System.currentTimeMillis();
			ConnectionManager.initialize("jdbc:db2:GAtlas", "Administrator", "<password>");
			DBReplayTables dbReplayTables = new DBReplayTables();
			startTime  = System.currentTimeMillis();
			
			AtlasTagDisplay atd = new AtlasTagDisplay();
			// The loop samples one replay instant per second over 100 seconds, starting at the
			// reference date, and reads both the tags and the zone counts for zone 1 at each
			// instant.
			for (;tsLong < tsEnd; tsLong += 1000L)
			{
				atd.getHistoricalTags(new Timestamp(tsLong), new Integer(zoneId), null, null, false, "SLOT1", dbReplayTables);
				atd.getHistoricalZoneCounts(new Timestamp(tsLong), new Integer(zoneId), null, null, "SLOT1", dbReplayTables);
				startTime = System.currentTimeMillis();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
