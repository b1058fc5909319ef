/*
 * Supplies Spanish texts for the CWSJO messages around the SDO repository: installing and
 * uninstalling it, its MBean export, import, listing and removal of resources, and checks on
 * stored names and values. ResourceBundle.getBundle with a Spanish locale resolves to this class
 * through its _es suffix. ListResourceBundle then calls getContents to build a key-to-text lookup
 * that getString and getObject answer from. Each row pairs a symbolic key with text whose leading
 * ID repeats the key's number, followed by a letter E, W or I; for example, the data source not
 * found on uninstall is CWSJO0026W.
 */
package com.ibm.wsspi.sdo.config;

import java.util.ListResourceBundle;

/**
 * A key absent from this table falls through to any parent bundles that getBundle links for the
 * same base name. A key found nowhere makes getString throw MissingResourceException, so renaming
 * a key here means renaming it at every caller. Keys are compared letter for letter, including a
 * trailing letter where one exists: OPTIMISTIC_UPDATE_FAILED_CWSJO0005E,
 * STREAM_ALREADY_CLOSED_CWSJO0006E and RESERVED_NAME_CWSJO0007E end in E, while the other keys end
 * in digits. Keys sharing a prefix, such as INSTALL_BACKEND_LIST_CWSJO0059 and
 * INSTALL_BACKEND_LIST_CWSJO0060, stay distinct through their number.
 */
public class CWSJOMessages_es extends ListResourceBundle {

  // --------------------------------------------------------------------------
  // Public Methods
  // --------------------------------------------------------------------------
  @Override
public Object[][] getContents() {
    // Returns the static table itself, not a copy. ListResourceBundle builds its lookup from it,
    // throwing NullPointerException for a null key or value and keeping the later row when a key
    // repeats. The {n} markers follow java.text.MessageFormat slot syntax and come back unfilled,
    // so callers supply the arguments. For example, MBEAN_EXPORT_FAIL_CWSJO0032 takes three, the
    // resource, the file and the error text, and its "\n" puts that error on its own line.
    // INSTALL_USAGE_CWSJO0024 and INSTALL_BACKEND_LIST_CWSJO0059 also embed "\n", so their output
    // spans several lines.
    return resources;
  }

  // --------------------------------------------------------------------------
  // Constants
  // --------------------------------------------------------------------------
  private static final Object[][] resources = {
    {"APP_NOT_FOUND_CWSJO0054", "CWSJO0054E: No se puede encontrar la aplicación de repositorio de SDO."},
    {"CANNOT_REGISTER_EMPTY_VALUE_CWSJO0002", "CWSJO0002E: El repositorio de SDO no puede almacenar un "
      + "valor de matriz nulo."},
    {"CANNOT_REGISTER_NULL_VALUE_CWSJO0003", "CWSJO0003E: El repositorio de SDO no puede almacenar valores nulos."},
    {"DATASOURCE_NOT_FOUND_CWSJO0057", "CWSJO0057E: El repositorio de SDO no puede encontrar el origen de datos: {0}"},
    {"INSTALL_APP_ALREDY_EXISTS_CWSJO0050", "CWSJO0050I: La aplicación ya existe: {0}"},
    {"INSTALL_BACKEND_LIST_CWSJO0059", "CWSJO0059I: Los valores siguientes son válidos para el parámetro " +
      "BackendId:{0}\nLos valores marcados con (*) no se pueden utilizar cuando se ha instalado el repositorio " +
      "de SDO en uno o más servidores de la versión 6."},
    {"INSTALL_BACKEND_LIST_CWSJO0060", "CWSJO0060I: Los valores marcados con (**) no pueden utilizarse si el repositorio de SDO está instalado en uno o más servidores de la versión 6 o 6.1."},
    {"INSTALL_BAD_CLUSTER_NAME_CWSJO0047", "CWSJO0047E: No se puede encontrar el clúster {0}."},
    {"INSTALL_BAD_SERVER_NAME_CWSJO0049", "CWSJO0049E: No se puede encontrar el servidor {0} en el nodo {1}."},
    {"INSTALL_CONFIGURING_DATA_SOURCE_CWSJO0019", "CWSJO0019I: Configurando el origen de datos {0}."},
    {"INSTALL_CONNECTION_FACTORY_ALREADY_EXISTS_CWSJO0014", "CWSJO0014E: La fábrica de conexiones CMP {0} ya existe."},
    {"INSTALL_CREATEDB_ON_ND_CWSJO0062", "CWSJO0062E: No se puede utilizar -createDb en un entorno Network Deployment."},
    {"INSTALL_CREATEDB_ON_ZOS_CWSJO0063", "CWSJO0063E: No se puede utilizar -createDb en un sistema z/OS."},
    {"INSTALL_CREATING_CONNECTION_FACTORY_CWSJO0020", "CWSJO0020I: Creando la fábrica de conexiones CMP para el origen de datos {0}."},
    {"INSTALL_CREATING_DATA_SOURCE_CWSJO0018", "CWSJO0018I: Creando el origen de datos {0} bajo el proveedor de JDBC {1}."},
    {"INSTALL_CREATING_DB_CWSJO0042", "CWSJO0042I: Creando la base de datos Derby. Consulte el archivo de anotaciones cronológicas para obtener detalles en {0}."},
    {"INSTALL_DATA_SOURCE_ALREADY_EXISTS_CWSJO0013", "CWSJO0013E: El origen de datos {0} ya existe."},
    {"INSTALL_DB_ALREDY_EXISTS_CWSJO0043", "CWSJO0043E: El directorio de base de datos ya existe: {0}."},
    {"INSTALL_DISPLAY_BACKEND_CWSJO0052", "CWSJO0052I: Utilizando el ID de programa de fondo de origen de datos: {0}"},
    {"INSTALL_DISPLAY_CLUSTER_CWSJO0048", "CWSJO0048I: Instalación del repositorio de SDO en el clúster {0}."},
    {"INSTALL_DISPLAY_SERVER_AND_NODE_CWSJO0016", "CWSJO0016I: Instalando el repositorio de SDO en el nodo {0}, servidor {1}."},
    {"INSTALL_DISPLAY_UPDATE_CWSJO0061", "CWSJO0061I: Actualizando el ID de programa de fondo para la aplicación {0}."},
    {"INSTALL_IJ_NOT_FOUND_CWSJO0040", "CWSJO0040E: No se ha encontrado el mandato ij. La ubicación esperada de ij es \"{0}\"."},
    {"INSTALL_INSTALLING_EJB_APP_CWSJO0021", "CWSJO0021I: Instalando la aplicación EJB de repositorio de SDO."},
    {"INSTALL_JDBC_PROVIDER_NOT_FOUND_CWSJO0012", "CWSJO0012E: No se ha podido realizar la instalación. El proveedor de JDBC {0} no existe."},
    {"INSTALL_MULTIPLE_NODES_CWSJO0039", "CWSJO0039E: No se ha especificado un nodo para una célula de varios nodos. Hay {0} nodos en la célula."},
    {"INSTALL_MULTIPLE_SERVERS_CWSJO0017", "CWSJO0017E: No se ha especificado un servidor aunque se ha encontrado más de uno. Hay {0} servidores en el nodo {1}."},
    {"INSTALL_SAVING_CWSJO0022", "CWSJO0022I: Guardando configuración."},
    {"INSTALL_SUCCESSFUL_CWSJO0023", "CWSJO0023I: La instalación del repositorio de SDO se ha realizado satisfactoriamente."},
    {"INSTALL_USAGE_CWSJO0024", "CWSJO0024E: Se han especificado parámetros incorrectos. Uso:  \n{0}"},
    {"INSTALL_WRITING_DDL_CWSJO0041", "CWSJO0041I: Creación del archivo DDL {0}."},
    {"MBEAN_EXPORT_CWSJO0031", "CWSJO0031I: El recurso {0} se ha exportado al archivo {1}"},
    {"MBEAN_EXPORT_FAIL_CWSJO0032", "CWSJO0032E: Se ha producido un error al exportar el recurso {0} al archivo {1}:\n{2}"},
    {"MBEAN_IMPORT_CWSJO0033", "CWSJO0033I: El recurso {0} se ha importado del archivo {1}"},
    {"MBEAN_IMPORT_FAIL_CWSJO0034", "CWSJO0034E: Se ha producido un error al importar el recurso {0} del archivo {1}:\n{2}"},
    {"MBEAN_LIST_RESOURCES_FAIL_CWSJO0037", "CWSJO0037E: No se pueden enumerar recursos:\n{0}"},
    {"MBEAN_REMOVE_CWSJO0035", "CWSJO0035I: Se ha eliminado el recurso {0}."},
    {"MBEAN_REMOVE_FAIL_CWSJO0036", "CWSJO0036E: Se ha producido un error al eliminar el recurso {0}:\n{1}"},
    {"NAME_ALREADY_USED_CWSJO0004", "CWSJO0004E: Ya se está utilizando un nombre: {0}."},
    {"NAME_NOT_FOUND_CWSJO0038", "CWSJO0038E: No se puede encontrar un recurso con el nombre {0}"},
    {"NAME_TOO_LONG_CWSJO0045", "CWSJO0045E: El nombre para el recurso es demasiado largo para el sistema. La longitud máxima permitida de un nombre es de {0} caracteres.  El nombre proporcionado es \"{1}\"."},
    {"NO_DATA_MEDIATOR_FOR_DOMAIN_CWSJO0008", "CWSJO0008E: No se ha registrado ninguna fábrica de servicio de acceso a datos para el dominio: {0}"},
    {"NULL_NAME_CWSJO0001", "CWSJO0001E: El repositorio de SDO no puede almacenar un valor con un nombre nulo."},
    {"NULL_NAME_CWSJO0009", "CWSJO0009E: El registro del servicio de acceso a datos no puede registrar una fábrica de servicio de acceso a datos con un nombre de dominio nulo."},
    {"OPTIMISTIC_UPDATE_FAILED_CWSJO0005E", "CWSJO0005E: No se ha podido actualizar el recurso: {0}. No se ha podido realizar la actualización porque el valor almacenado ha cambiado entre la corriente que se ha creado y la corriente que se ha cerrado."},
    {"RESERVED_NAME_CWSJO0007E", "CWSJO0007E: No se ha podido editar el recurso del sistema: {0}."},
    {"STREAM_ALREADY_CLOSED_CWSJO0006E", "CWSJO0006E: La corriente ya se ha cerrado."},
    {"TEMPORARY_CWSJO9999", "CWSJO9999E: {0}"},
    {"UNABLE_TO_CREATE_REGISTRY_CWSJO0011", "CWSJO0011E: No se puede crear una instancia del registro del servicio de acceso a datos: excepción {0}."},
    {"UNABLE_TO_CREATE_REPOSITORY_CWSJO0010", "CWSJO0010E: No se puede crear una instancia de repositorio de SDO: excepción {0}."},
    {"UNINSTALL_COMPLETE_CWSJO0030", "CWSJO0030I: Se ha completado la desinstalación del repositorio de SDO."},
    {"UNINSTALL_CONNECTION_FACTORY_NOT_FOUND_CWSJO0028", "CWSJO0028W: No se ha podido encontrar la fábrica de conexiones CMP {0}."},
    {"UNINSTALL_CONNECTION_FACTORY_REMOVED_CWSJO0027", "CWSJO0027I: Se ha eliminado correctamente la fábrica de conexiones CMP {0}."},
    {"UNINSTALL_DATA_SOURCE_NOT_FOUND_CWSJO0026", "CWSJO0026W: No se ha podido encontrar el origen de datos {0}."},
    {"UNINSTALL_DATA_SOURCE_REMOVED_CWSJO0025", "CWSJO0025I: Se ha eliminado correctamente el origen de datos {0}."},
    {"UNINSTALL_DISPLAY_CLUSTER_CWSJO0053", "CWSJO0053I: Desinstalación del repositorio de SDO en el clúster {0}."},
    {"UNINSTALL_DISPLAY_SERVER_AND_NODE_CWSJO0044", "CWSJO0044I: Desinstalando el repositorio de SDO en el nodo {0}, servidor {1}."},
    {"UNINSTALL_UNINSTALLING_EJB_APP_CWSJO0029", "CWSJO0029I: Desinstalación de la aplicación {0}."},
    {"VALUE_TOO_LONG_CWSJO0046", "CWSJO0046E: El recurso es demasiado grande para que el sistema lo almacene. La longitud máxima permitida de un recurso de {0} bytes.  El recurso llamado \"{1}\" tiene una longitud de {2} bytes."}};
}
