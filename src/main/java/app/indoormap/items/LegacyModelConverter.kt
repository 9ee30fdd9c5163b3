package app.indoormap.items

import app.galteno.GalteNo
import app.template.ThemeSource

/**
 * Converts a legacy custom map model into the fentelin (directions) template model, through the
 * fentelin template model factory, using the cached item views of the shared item repository.
 */
class LegacyModelConverter(
    private val sgvItemRepository: GalteNo,
    private val fentelinTemplateModelFactory: ThemeSource,
)
