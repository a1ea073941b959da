/*
 * Single-method factory that turns a ReportingConfig into a ConverterFactory.
 */
package unnamed;

public interface SessionFactory {
    ConverterFactory create(ReportingConfig reportingConfig);
}
