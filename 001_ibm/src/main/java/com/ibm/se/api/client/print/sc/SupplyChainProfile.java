/*
 * Holds a supply-chain profile copied from a BaseSupplyChainProfile, with each of its pack types
 * rebuilt as a PackType under the same key. getPackType and the two filtering methods rely on
 * that, since they cast map values to PackType. getItemPackTypes and getNonItemPackTypes walk the
 * pack type map and collect the entries whose EPC encoding EncodingValidator classes as item or
 * non-item level.
 */
package com.ibm.se.api.client.print.sc;

import com.ibm.se.api.print.sc.BasePackType;
import com.ibm.se.api.print.sc.BaseSupplyChainProfile;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class SupplyChainProfile extends BaseSupplyChainProfile {

    private static final long serialVersionUID = 1L;

    public SupplyChainProfile(BaseSupplyChainProfile p) {
        _profileId = p.getProfileId();
        _description = p.getDescription();
        _companyPrefix = p.getCompanyPrefix();

        // A new map is built instead of reusing the base map, so that every value is a PackType
        // and the later casts hold.
        _packTypes = new HashMap();

        HashMap base = p.getPackTypes();
        Iterator iter = base.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry e = (Map.Entry) iter.next();
            Object key = e.getKey();
            BasePackType value = (BasePackType) e.getValue();
            PackType pt = new PackType(value);
            _packTypes.put(key, pt);
        }
    }

    @Override
    public String getProfileId() {
        return _profileId;
    }

    @Override
    public String getDescription() {
        return _description;
    }

    @Override
    public HashMap getPackTypes() {
        return _packTypes;
    }

    @Override
    public PackType getPackType(String key) {
        return (PackType) _packTypes.get(key);
    }

    @Override
    public String getCompanyPrefix() {
        return _companyPrefix;
    }

    public Hashtable getNonItemPackTypes() {
        // Each call returns a fresh Hashtable keyed as in the pack type map, and an empty map
        // gives an empty table.
        Hashtable results = new Hashtable();

        Collection c = getPackTypes().entrySet();
        Iterator i = c.iterator();
        while (i.hasNext()) {
            Map.Entry e = (Map.Entry) i.next();
            Object key = e.getKey();
            PackType pt = (PackType) e.getValue();
            if (pt.isNonItemLevel())
                results.put(key, pt);
        }

        return results;

    }

    public Hashtable getItemPackTypes() {
        Hashtable results = new Hashtable();

        Collection c = getPackTypes().entrySet();
        Iterator i = c.iterator();
        while (i.hasNext()) {
            Map.Entry e = (Map.Entry) i.next();
            Object key = e.getKey();
            PackType pt = (PackType) e.getValue();
            if (pt.isItemLevel())
                results.put(key, pt);
        }

        return results;
    }

    protected String _profileId;
    protected String _description;
    protected String _companyPrefix;
    protected HashMap _packTypes;
}
