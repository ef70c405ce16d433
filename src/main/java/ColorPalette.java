/*
 * Supplies shared color constants as static fields, plus a default palette order and a table of
 * lookup strings. The colors come either from java.awt.Color's predefined constants or from
 * explicit RGB triples. Each lookup string is built once, when the class loads, by passing a char
 * array through fromXorChars.
 */
import java.awt.Color;

// This class contains all standard colors, and a default choice of palette colors

public class ColorPalette {
  public static final Color blue = Color.blue;
  /**
   * Custom colors use RGB components from 0 to 255, given in decimal or hex; for example, navy is
   * red 0, green 0, blue 102.
   */
  public static final Color navy = new Color(0,0,102);
  public static final Color lightCyan = new Color(153,0xff,0xff);
  public static final Color brown = new Color(0x66,0x33,0x33);
  public static final Color darkRed = new Color(0x66,0,0);
  public static final Color cyan = Color.cyan;
  public static final Color mediumGreen = new Color(0,153,51);
  public static final Color darkGreen = new Color(0,0x66,0);
  public static final Color green = new Color(0,0x80,0);
  public static final Color paleGreen = new Color(153,0xff,0x99);
  public static final Color magenta = Color.magenta;
  public static final Color orange = new Color(0xff,0x66,0);
  public static final Color pink = Color.pink;
  public static final Color purple = new Color(153,0,204);
  public static final Color red = Color.red;
  public static final Color yellow = Color.yellow;
  public static final Color lightYellow = new Color(0xff,0xff,0x99);
  public static final Color salmon = new Color(238,149,114);

  
  public static final Color white = Color.white;
  public static final Color black = Color.black;
  public static final Color lightGray = Color.lightGray;
  public static final Color gray = Color.gray;
  public static final Color darkGray = Color.darkGray;

  /**
   * Each entry is decoded once at class load, so every later read gets the same interned String
   * instance.
   */
  public static final String[] lookupStrings = new String[] {

    fromXorChars("".toCharArray()),
      fromXorChars("".toCharArray()),
      fromXorChars("".toCharArray()),
      fromXorChars("".toCharArray()),
      fromXorChars("".toCharArray()),
      fromXorChars("".toCharArray()),
      fromXorChars("".toCharArray()),
      fromXorChars("".toCharArray()),
      fromXorChars("".toCharArray()),
      fromXorChars("".toCharArray()),
      fromXorChars("".toCharArray()),
      fromXorChars("".toCharArray())
      };
  
  // default palette order
  public static final Color[ ] palette =
    {red, blue, green, purple, darkRed, magenta, orange, black, brown, darkGray, navy };

  // decodes a string XOR-ed with a repeating five-character key
  private static String fromXorChars(char[] chars) {
    // The key depends only on the position modulo 5 and is 1 plus an offset, so it is 15, 70, 68,
    // 97, 37 for positions 0 to 4 and then repeats. XOR-ing twice with the same key restores the
    // original char. The passed array is changed in place.
    for (int i = 0, len; i < (len=chars.length); i++) {
      char key = (char)1;
      switch (i % 5) {
      case 0:  key += 14;  break;
      case 1:  key += 69;  break;
      case 2:  key += 67;  break;
      case 3:  key += 96;  break;
      default:  key += 36;  break;
      }
      chars[i] ^= key;
    }
    // Interning means equal results share one String instance.
    return new String(chars).intern();
  }

}
