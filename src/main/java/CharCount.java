/*
 * Holds one char paired with an int count in public mutable fields, and can be serialized.
 */
import java.io.Serializable;

/** a character paired with a count */
public class CharCount implements Serializable {

  private static final long serialVersionUID = -7804040840268890592L;
  
  public int count;
    
  public char code;

  public CharCount(char code, int count) {
    this.count = count;
    this.code = code;
  }

}
