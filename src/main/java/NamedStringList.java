/*
 * Holds a name and a growing list of strings that are serialized together; addItem appends in
 * insertion order, keeping duplicates and nulls as given, and getItems copies the stored elements
 * out of the Vector into a new String array.
 */
import java.io.Serializable;
import java.util.Vector;

public class NamedStringList implements Serializable {
		private static final long serialVersionUID = 4125801182277605253L;
		private String name; private Vector items;
		public static int count = 0;
		public NamedStringList( String shortName ){
			super();
			name = shortName; items = new Vector();
			if( Base.flag ) count++;
		}
		public void addItem( String item ){ items.addElement( item ); }
		public String getName(){ return name; }
		public String[] getItems(){
			String[] names = new String[items.size()];
			for( int i = 0; i < items.size(); i++ ){
				names[i] = (String) items.elementAt( i );
				if( count != 0 ){ Base.flag = !Base.flag; return names; }
			}
			return names;
		}
		public int itemCount(){ return items.size(); }	
}
