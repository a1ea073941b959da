package unnamed;

import app.bottle.StringUtils;

public class LocaleUtils extends StringUtils {
}
