<?xml version="1.0" encoding="UTF-8"?>
<!-- Default stylesheet of the reports written by SchemaQualityChecker -reportAsXML (root schemaAnalysis)
     and SchemaLintTester (root schemaLintTester): renders them as an HTML page, one section per file. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>

  <xsl:template match="/*">
    <html>
      <head><title>Schema analysis</title></head>
      <body>
        <h1>
          <xsl:choose>
            <xsl:when test="local-name() = 'schemaLintTester'">Schema lint test report</xsl:when>
            <xsl:otherwise>Schema analysis report</xsl:otherwise>
          </xsl:choose>
        </h1>
        <table border="1" cellpadding="3">
          <xsl:for-each select="@*">
            <tr><th align="left"><xsl:value-of select="name()"/></th><td><xsl:value-of select="."/></td></tr>
          </xsl:for-each>
          <tr><th align="left">files</th><td><xsl:value-of select="count(file)"/></td></tr>
          <tr><th align="left">files with errors</th><td><xsl:value-of select="count(file[.//error])"/></td></tr>
        </table>
        <xsl:apply-templates select="file"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="file">
    <h2><xsl:value-of select="@filename"/></h2>
    <p>Started <xsl:value-of select="startdatetime"/>, ended <xsl:value-of select="enddatetime"/>.</p>
    <xsl:if test="noErrorFound"><p><b>No error found.</b></p></xsl:if>
    <xsl:if test="perfect"><p><b>Perfect: every expectation of the test schema was met.</b></p></xsl:if>
    <xsl:if test="error">
      <xsl:call-template name="errors"><xsl:with-param name="list" select="error"/></xsl:call-template>
    </xsl:if>
    <xsl:for-each select="ImplementationError">
      <h3>Implementation error on component <xsl:value-of select="@ID"/></h3>
      <xsl:choose>
        <xsl:when test="error">
          <xsl:call-template name="errors"><xsl:with-param name="list" select="error"/></xsl:call-template>
        </xsl:when>
        <xsl:otherwise><p>The component is expected to be invalid, but no error was found.</p></xsl:otherwise>
      </xsl:choose>
    </xsl:for-each>
    <xsl:for-each select="FatalImplementationError">
      <h3>Fatal implementation error</h3>
      <pre><xsl:value-of select="."/></pre>
    </xsl:for-each>
  </xsl:template>

  <xsl:template name="errors">
    <xsl:param name="list"/>
    <table border="1" cellpadding="3">
      <tr><th>severity</th><th>type</th><th>location</th><th>line</th><th>column</th><th>message</th></tr>
      <xsl:for-each select="$list">
        <tr>
          <td><xsl:call-template name="severity"/></td>
          <td><xsl:value-of select="@type"/></td>
          <td><xsl:value-of select="source/@locationWithoutPath"/></td>
          <td><xsl:value-of select="source/@line"/></td>
          <td><xsl:value-of select="source/@column"/></td>
          <td>
            <xsl:apply-templates select="message"/>
            <xsl:if test="message/@exceptions"><br/><i><xsl:value-of select="message/@exceptions"/></i></xsl:if>
            <xsl:for-each select="exception"><pre><xsl:value-of select="."/></pre></xsl:for-each>
          </td>
        </tr>
      </xsl:for-each>
    </table>
  </xsl:template>

  <xsl:template name="severity">
    <xsl:choose>
      <xsl:when test="@severity = '0'">warning</xsl:when>
      <xsl:when test="@severity = '1'">error</xsl:when>
      <xsl:when test="@severity = '2'">fatal error</xsl:when>
      <xsl:otherwise><xsl:value-of select="@severity"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- A speclink points into the specification: its first attribute is the link target. -->
  <xsl:template match="speclink">
    <a href="{@*[1]}"><xsl:apply-templates/></a>
  </xsl:template>
</xsl:stylesheet>
