/*
 * Orders TItem objects by item id first, then by their key properties compared position by
 * position in list order, stopping at the first difference; non-key properties are skipped, and a
 * null value sorts before a non-null one.
 */
package com.ibm.atlas.portlets;

import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;

import java.util.Comparator;
import java.util.List;

public class IdentifyTItemsComparator implements Comparator {
    
	public int compare( Object o1, Object o2 ) 
	{
		TItem item1 = (TItem)o1;
		TItem item2 = (TItem)o2;
        
		int PREVENT_NULLPOINTEREXCEPTION = 0;
		int compareResult = PREVENT_NULLPOINTEREXCEPTION;
		
		List itemProps1 = item1.getItemProperties();
		List itemProps2 = item2.getItemProperties(); 
		
		int itemId1 = item1.getItemId();
		int itemId2 = item2.getItemId();
		
		// Differing ids decide alone: ids 3 and 7 give -4, so item 3 sorts first.
		if( itemId1 != itemId2 ) 
			return itemId1 - itemId2;
		
		int n = itemProps1.size();		
		for(int i=0; i<n && compareResult == 0; i++ )
		{
			TItemProperty prop1 = (TItemProperty)itemProps1.get(i);
			TItemProperty prop2 = (TItemProperty)itemProps2.get(i);			
			
			if( prop1.isKeyProp() )
			{			
				String val1 = prop1.getValue();
				String val2 = prop2.getValue();
				
				// in rare cases the values might be null;
				// null values are treated as LESS than non-null values
				if (val1 != null)
				{
				 // A null val2 against a non-null val1 gives 1, so the null side sorts first.
				 compareResult = (val2 != null) ? val1.compareTo( val2 ) : 1;
				}
				else
				{
					if (val2 != null)
					{
						compareResult = -1;
					}
					else
					{
						compareResult = 0;
					}
				}	
			}
		}
		return compareResult;
	}
}
