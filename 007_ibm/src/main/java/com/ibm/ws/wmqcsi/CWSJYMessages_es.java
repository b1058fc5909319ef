/*
 * Supplies the Spanish texts for the CWSJY message IDs as a locale-specific resource bundle.
 * ResourceBundle.getBundle with a Spanish locale resolves to this class through its _es suffix.
 * ListResourceBundle then calls getContents to build its key lookup and answers getString from it.
 * Each entry pairs a symbolic key ending in the message number with text that starts with the same
 * number.
 */
package com.ibm.ws.wmqcsi;

import java.util.ListResourceBundle;

/**
 * A key missing here is looked up in the parent bundles that getBundle chains for the same base
 * name, if any exist. If none holds it, getString throws MissingResourceException, so keys must
 * match their callers letter for letter.
 */
public class CWSJYMessages_es extends ListResourceBundle {

  @Override
public Object[][] getContents() {
    // Returns the shared static table itself rather than a copy. ListResourceBundle reads it when
    // it builds its lookup: a null key or value there raises NullPointerException, and a repeated
    // key keeps the later row.
    return resources;
  }

  /**
   * Each row is {key, text}. The {0} and {1} markers are positional slots in
   * java.text.MessageFormat syntax, and the bundle returns them unfilled, so
   * CMD_TYPE_NOT_STRING_CWSJY0029 needs two arguments from its caller. Keys that share a prefix,
   * such as NULL_CMD_HANDLER_CWSJY0014 and NULL_CMD_HANDLER_CWSJY0016, stay distinct through their
   * number, so each keeps its own text.
   */
  private static final Object[][] resources = {
    {"ALREADY_CLOSED_CWSJY0008", "CWSJY0008E: Se ha producido un error interno."},
    {"CMD_IN_WRONG_STATE_CWSJY0027", "CWSJY0027E: Se ha producido un error interno. El valor de " +
      "estado ha sido {0}."},
    {"CMD_MGR_ALREADY_STARTED_CWSJY0017", "CWSJY0017E: Se ha producido un error interno."},
    {"CMD_MGR_ALREADY_STOPPED_CWSJY0018", "CWSJY0018E: Se ha producido un error interno."},
    {"CMD_MGR_NOT_RUNNING_CWSJY0023", "CWSJY0023E: Se ha producido un error interno."},
    {"CMD_MGR_NOT_RUNNING_CWSJY0026", "CWSJY0026E: Se ha producido un error interno."},
    {"CMD_NULL_CWSJY0028", "CWSJY0028E: Se ha producido un error interno."},
    {"CMD_TYPE_NOT_STRING_CWSJY0029", "CWSJY0029E: Se ha producido un error interno. El resultado " +
        "ha sido {0} con un tipo de {1}."},
    {"CONCURRENT_PARMS_ACCESS_CWSJY0030", "CWSJY0030E: Se ha producido un error interno."},
    {"ERROR_READING_PROPERTIES_FILE_CWSJY0005", "CWSJY0005E: Se ha producido una " +
        "IOException mientras se estaba leyendo el archivo de propiedades {0}.  El mensaje de " +
        "excepción es: {1}. "},
    {"INTERNAL_ERROR_CWSJY0006", "CWSJY0006E: Se ha producido un error interno. La excepción ha " +
        "sido {0}. "},
    {"INTERNAL_ERROR_CWSJY0033", "CWSJY0033E: Se ha producido un error interno. La excepción ha " +
        "sido {0}. "},
    {"MBEAN_ACTIVATION_FAILED_CWSJY0001", "CWSJY0001E: CommandRunner MBean no se ha podido " +
        "activar.  La excepción ha sido {0}."},
    {"MBEAN_DEACTIVATION_FAILED_CWSJY0002", "CWSJY0002E: CommandRunner MBean no se ha podido " +
        "desactivar.  La excepción ha sido {0}."},
    {"MISSING_PROPERTIES_FILE_CWSJY0004", "CWSJY0004W: No se puede encontrar el archivo de " +
        "propiedades {0} en la classpath."},
    {"NOT_INITIALIZED_CWSJY0009", "CWSJY0009E: Se ha producido un error interno."},
    {"NULL_CMD_HANDLER_CWSJY0014", "CWSJY0014E: Se ha producido un error interno."},
    {"NULL_CMD_HANDLER_CWSJY0016", "CWSJY0016E: Se ha producido un error interno."},
    {"NULL_CMD_TYPE_CWSJY0015", "CWSJY0015E: Se ha producido un error interno."},
    {"NULL_INITIATOR_CWSJY0022", "CWSJY0022E: Se ha producido un error interno."},
    {"TEMPORARY_CWSJY9999", "CWSJY9999E: {0}"},
    {"THREAD_INTERRUPTED_CWSJY0012", "CWSJY0012E: Se ha producido un error interno. Se ha " +
        "interrumpido una hebra al esperar a que se completara el trabajo del gestor de colas de " +
        "trabajo. "},
    {"THREAD_INTERRUPTED_CWSJY0019", "CWSJY0019E: Se ha producido un error interno. Se ha " +
        "interrumpido una hebra al esperar a que se completara el trabajo del gestor de mandatos. "},
    {"TRACE_ALREADY_INITALIZED_CWSJY0031", "CWSJY0031E: Se ha producido un error interno."},
    {"TRACE_NOT_INITALIZED_CWSJY0032", "CWSJY0032E: Se ha producido un error interno."},
    {"WAITED_TOO_LONG_FOR_CMD_TO_COMPLETE_CWSJY0020", "CWSJY0020E: Se ha producido un error " +
     "interno. Se ha tardado mucho tiempo en completar todos los mandatos pendientes.   "},
    {"WAITED_TOO_LONG_FOR_WORK_TO_COMPLETE_CWSJY0013", "CWSJY0013E: Se ha producido un error " +
     "interno. Se ha tardado mucho tiempo en completar todo el trabajo pendiente.   "},
    {"WMQCSI_LOG_CWSJY0003", "CWSJY0003W: {0}"}
  };
}
