/*
 * Builds a fixed sample of twelve categories forming two trees and prints them in depth-first
 * order, indented with a dot per level. prepare creates the input, getDepthFirstOrderedList walks
 * it iteratively over a working copy from which finished nodes are removed, and print writes each
 * name with its id. main runs the three in that order.
 */
package com.ibm.atlas.datamanager;

import com.ibm.atlas.adminobjects.Category;

import java.util.ArrayList;
import java.util.List;

public class Test 
{
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n"
			+ "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Corp.\r\n";
	
	private static List prepare()
	{
		ArrayList list = new ArrayList();
		Category cat1 = new Category();
		cat1.setCategoryId( 1 );
		cat1.setCategoryName("A");
		cat1.setParentId( null );
		list.add(cat1);
		
		Category cat2 = new Category();
		cat2.setCategoryId( 2 );
		cat2.setCategoryName("B");
		cat2.setParentId( new Integer(1) );
		list.add(cat2);
		
		Category cat3 = new Category();
		cat3.setCategoryId( 3 );
		cat3.setCategoryName("C");
		cat3.setParentId( new Integer(2) );
		list.add(cat3);
		
		Category cat4 = new Category();
		cat4.setCategoryId( 4 );
		cat4.setCategoryName("D");
		cat4.setParentId( new Integer(3) );
		list.add(cat4);
		
		Category cat5 = new Category();
		cat5.setCategoryId( 5 );
		cat5.setCategoryName("E");
		cat5.setParentId( new Integer(1) );
		list.add(cat5);
		
		Category cat6 = new Category();
		cat6.setCategoryId( 6 );
		cat6.setCategoryName("F");
		cat6.setParentId( new Integer(5) );
		list.add(cat6);
		
		Category cat7 = new Category();
		cat7.setCategoryId( 7 );
		cat7.setCategoryName("G");
		cat7.setParentId( new Integer(5) );
		list.add(cat7);
		
		Category cat8 = new Category();
		cat8.setCategoryId( 8 );
		cat8.setCategoryName("H");
		cat8.setParentId( new Integer(2) );
		list.add(cat8);
		
		Category cat9 = new Category();
		cat9.setCategoryId( 9 );
		cat9.setCategoryName("I");
		cat9.setParentId( new Integer(3) );
		list.add(cat9);
		
		Category cat10 = new Category();
		cat10.setCategoryId( 10 );
		cat10.setCategoryName("J");
		cat10.setParentId( null );
		list.add(cat10);
		
		Category cat11 = new Category();
		cat11.setCategoryId( 11 );
		cat11.setCategoryName("K");
		cat11.setParentId( new Integer(10) );
		list.add(cat11);
		
		Category cat12 = new Category();
		cat12.setCategoryId( 12 );
		cat12.setCategoryName("L");
		cat12.setParentId( new Integer(9) );
		list.add(cat12);
		
		return list;
	}
	
	/**
	 * For the sample, the output is A, . B, . . C, . . . D, . . . I, . . . . L, . . H, . E, . . F,
	 * . . G, J, . K; siblings come in input order because each scan takes the first remaining
	 * child.
	 */
	private static List getDepthFirstOrderedList( List list )
	{
		ArrayList orderedList = new ArrayList();
		Category parent = null;
		Category current = null;
		Category copy = null;
		String prefix = null;
		Category cat = null;
		// Working copy; a node is removed only after all its children are done, so the child scan
		// skips finished subtrees while the input list stays unchanged.
		ArrayList tmpList = new ArrayList( list );
		for( int i = 0; i < list.size(); i++ )
		{
			cat = (Category)list.get(i);
			// Only roots start a walk, so a category whose parent chain never reaches a null
			// parent is never output.
			if( cat.getParentId() == null )
			{
				// reset variables
				parent = null;
				current = cat;
				prefix = "";
				
				// add this category to the ordered list;
				copy = new Category();
				// Output entries are new objects carrying only the id and the indented name; the
				// input objects are not changed.
				copy.setCategoryId( current.getCategoryId() );
				copy.setCategoryName( prefix + current.getCategoryName() );
				orderedList.add(copy);
				
				// Each pass either descends to the first unfinished child or, when none is left,
				// finishes current and climbs back to its parent.
				while( current != null )
				{
					int nextId = -1;
					for( int j = 0; j < tmpList.size(); j++ )
					{
						cat = (Category)tmpList.get( j );
						if( (cat.getParentId() != null)  && (cat.getParentId().intValue() == current.getCategoryId()) )
						{
							nextId = cat.getCategoryId();
							break;
						}
					}
					// An id of -1 means no child was found, which relies on category ids not being
					// negative.
					if( nextId >= 0 )
					{
						parent = current;
						// cat still holds the matching child because the scan broke on it.
						current = cat;
						// Each level adds two characters and substring(2) removes two when
						// climbing, so the prefix length tracks the depth.
						prefix += ". ";
						
						copy = new Category();
						copy.setCategoryId( current.getCategoryId() );
						copy.setCategoryName( prefix + current.getCategoryName() );
						orderedList.add(copy);
						
					}
					else
					{
						// remove last 2 charcaters from prefix
						if( prefix.length() >= 2 )
							prefix = prefix.substring(2);
						
						// remove current category from temporary list
						for (int k = 0; k < tmpList.size(); k++) 
						{
							cat = (Category)tmpList.get(k);
							if( cat.getCategoryId() == current.getCategoryId() )
							{
								tmpList.remove( k );
								break;
							}
						}
				
						// set current to parent
						current = parent;
						// The parent is found again from current's parentId in the working copy,
						// where it still exists because ancestors are removed after their
						// descendants; at a root it stays null, ending the walk once the root has
						// no children left.
						parent = null;
						if( (current != null)  && (current.getParentId() != null) )
						{
							for( int l = 0; l < tmpList.size(); l++ )
							{
								cat = (Category)tmpList.get(l);
								if( cat.getCategoryId() == current.getParentId().intValue() )
								{
									parent = cat;
									break;
								}
							}
						}
					}
				}			
			}				
		}
		
		return orderedList;		
	}
	
	private static void print( List list )
	{
		System.out.println("Categories in Depth-First Order");
		System.out.println("-------------------------------");
		for( int i = 0; i < list.size(); i++ )
		{
			Category cat = (Category)list.get(i);
			// Prints the indented name followed by the id in parentheses, for example ". . C
			// (3)".
			System.out.println( cat.getCategoryName() + "  (" + cat.getCategoryId() + ")" );				
		}
	}	
	
	public static void main(String[] args) 
	{
		List categories = prepare();
		List orderedCategories = getDepthFirstOrderedList( categories );
		print( orderedCategories );
	}

}
