package formula

/**
 * The betting fields mapper's dependency; it holds nothing that the slip calls.
 */
class FormulaMapper
